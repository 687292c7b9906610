/*
 * Holds mutable synthesis settings as public fields with defaults. Only text, speed and voice also
 * have setters, each of which simply assigns the field.
 */
package text;

public class VoiceConfig {
    public String voice = "zh-Hans-st-bee-1";
    public int speed = 2;
    public float pitch = 0;
    public float volume = 0;
    public int mode = 0;
    public boolean enabled = false;
    public String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
