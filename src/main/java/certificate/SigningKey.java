/*
 * The private key that signs a certification request, with the name of the signature algorithm
 * (for example "SHA256withRSA") it signs with.
 */
package certificate;

import java.security.PrivateKey;

public class SigningKey {

    private final PrivateKey privateKey;
    private final String algorithm;

    public SigningKey(PrivateKey privateKey, String algorithm) {
        this.privateKey = privateKey;
        this.algorithm = algorithm;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
