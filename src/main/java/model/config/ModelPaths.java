/*
 * Holds six paths, a weights file and its labels file each for Tacotron, full LPCNet and lite
 * LPCNet; the constructor requires all six to be non-blank and the getters return them unchanged.
 */
package model.config;

import app.tts.util.StringUtils;

/**
 * <p>Basic POJO for holding the paths to the Tacotron and LPCNet Models.</p>
 */
public class ModelPaths {

    /**
     * Final and public, so the paths can be read directly and never change once the constructor
     * has returned.
     */
    final public String tacoWeightsPath;
    final public String tacoWeightsLabelsPath;
    final public String lpcnetWeightsPath;
    final public String lpcnetWeightsLabelsPath;
    final public String lpcnetWeightsLitePath;
    final public String lpcnetWeightsLiteLabelsPath;

    /**
     * Both LPCNet sets, full and lite, are required together with the Tacotron pair.
     */
    public ModelPaths(String tacoWeightsPath,
                      String tacoWeightsLabelsPath,
                      String lpcnetWeightsPath,
                      String lpcnetWeightsLabelsPath,
                      String lpcnetWeightsLitePath,
                      String lpcnetWeightsLiteLabelsPath) {

        // Each blank check throws NullPointerException even for an empty, non-null string; the
        // checks run in parameter order, so the message names the first failing path, and a path
        // is checked only for text, not for a file behind it.
        if (StringUtils.isBlank(tacoWeightsPath)) {
            throw new NullPointerException("tacoWeightsPath is null or empty");
        }
        if (StringUtils.isBlank(tacoWeightsLabelsPath)) {
            throw new NullPointerException("tacoWeightsLabelsPath is null or empty");
        }
        if (StringUtils.isBlank(lpcnetWeightsPath)) {
            throw new NullPointerException("lpcnetWeightsPath is null or empty");
        }
        if (StringUtils.isBlank(lpcnetWeightsLabelsPath)) {
            throw new NullPointerException("lpcnetWeightsLabelsPath is null or empty");
        }
        if (StringUtils.isBlank(lpcnetWeightsLitePath)) {
            throw new NullPointerException("lpcnetWeightsLitePath is null or empty");
        }
        if (StringUtils.isBlank(lpcnetWeightsLiteLabelsPath)) {
            throw new NullPointerException("lpcnetWeightsLiteLabelsPath is null or empty");
        }

        // Assignment happens only after all six checks pass, so no instance ever holds a blank
        // path.
        this.tacoWeightsPath = tacoWeightsPath;
        this.tacoWeightsLabelsPath = tacoWeightsLabelsPath;
        this.lpcnetWeightsPath = lpcnetWeightsPath;
        this.lpcnetWeightsLabelsPath = lpcnetWeightsLabelsPath;
        this.lpcnetWeightsLitePath = lpcnetWeightsLitePath;
        this.lpcnetWeightsLiteLabelsPath = lpcnetWeightsLiteLabelsPath;
    }

    public String getLpcnetWeightsLabelsPath() {
        return lpcnetWeightsLabelsPath;
    }

    public String getLpcnetWeightsLiteLabelsPath() {
        return lpcnetWeightsLiteLabelsPath;
    }

    public String getLpcnetWeightsLitePath() {
        return lpcnetWeightsLitePath;
    }

    public String getLpcnetWeightsPath() {
        return lpcnetWeightsPath;
    }

    public String getTacoWeightsLabelsPath() {
        return tacoWeightsLabelsPath;
    }

    public String getTacoWeightsPath() {
        return tacoWeightsPath;
    }
}
