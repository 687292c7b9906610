/*
 * A PKCS#10 certification request built with BouncyCastle's PKIX classes: the subject and public
 * key of a PublicKeyData, signed with a SigningKey. getEncoded gives the request's ASN.1 encoding
 * under the named encoding ("DER" or "BER").
 */
package certificate;

import java.io.IOException;

import keys.PublicKeyData;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

public class CertificationRequest {

    private final PKCS10CertificationRequest request;

    public CertificationRequest(SigningKey signingKey, PublicKeyData publicKeyData)
            throws OperatorCreationException {
        ContentSigner signer = new JcaContentSignerBuilder(signingKey.getAlgorithm())
                .build(signingKey.getPrivateKey());
        request = new JcaPKCS10CertificationRequestBuilder(
                new X500Name(publicKeyData.getSubject()), publicKeyData.getPublicKey()).build(signer);
    }

    public byte[] getEncoded(String encoding) throws IOException {
        return request.toASN1Structure().getEncoded(encoding);
    }
}
