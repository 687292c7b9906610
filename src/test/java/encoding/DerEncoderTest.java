/*
 * Checks DerEncoder.encodeDer, which turns a signing key and a subject with its public key into
 * DER bytes. The bytes must parse as a PKCS#10 request whose subject and signature check out with
 * BouncyCastle. A mismatched algorithm or a bad subject must give null instead of an exception.
 */
package encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import certificate.SigningKey;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import keys.PublicKeyData;

import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.Test;

public class DerEncoderTest {

  private static KeyPair ecKeyPair() throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
    // A 256-bit curve matches the SHA256withECDSA signature used in the first test.
    generator.initialize(256);
    return generator.generateKeyPair();
  }

  @Test
  public void encodesASignedRequestForTheKeyPair() throws Exception {
    KeyPair pair = ecKeyPair();
    byte[] der = DerEncoder.encodeDer(new SigningKey(pair.getPrivate(), "SHA256withECDSA"),
        new PublicKeyData("CN=Kaleela", pair.getPublic()));
    PKCS10CertificationRequest request = new PKCS10CertificationRequest(der);
    assertEquals("CN=Kaleela", request.getSubject().toString());
    assertTrue(request.isSignatureValid(new JcaContentVerifierProviderBuilder().build(pair.getPublic())));
  }

  @Test
  public void anyFailureGivesNull() throws Exception {
    KeyPair pair = ecKeyPair();
    // SHA256withRSA does not fit an EC private key, and "not a name" is not an X.500 name; each
    // case must come back as null.
    assertNull(DerEncoder.encodeDer(new SigningKey(pair.getPrivate(), "SHA256withRSA"),
        new PublicKeyData("CN=Kaleela", pair.getPublic())));
    assertNull(DerEncoder.encodeDer(new SigningKey(pair.getPrivate(), "SHA256withECDSA"),
        new PublicKeyData("not a name", pair.getPublic())));
  }
}
