/*
 * Builds a certification request from a signing key and public key data and returns its DER bytes,
 * turning every failure into a null return.
 */
package encoding;

import certificate.CertificationRequest;
import certificate.SigningKey;
import keys.PublicKeyData;

public class DerEncoder {

    public static byte[] encodeDer(SigningKey private_key, PublicKeyData public_key) {
        byte[] der_encoded = null;

        try {
            CertificationRequest csr_builder = new CertificationRequest(private_key, public_key);
            der_encoded = encodeBuilderDer(csr_builder);
        } catch(Exception e) {
            // Any exception from building or encoding ends in null, so callers must check for null
            // rather than catch.
            return null;
        }

        return der_encoded;
    }

    public static byte[] encodeBuilderDer(CertificationRequest csr_builder) {
        byte[] der_encoded = null;

        try {

            // The DER format name is passed to getEncoded; a failure there also returns null.
            der_encoded = csr_builder.getEncoded("DER");
        } catch(Exception e) {
            return null;
        }

        return der_encoded;
    }
}
