package prosody;

/**
 * The prosody parameters of the Italian non-native word classifier, read as a bean from its file.
 */
public class ProsodyData {
}
