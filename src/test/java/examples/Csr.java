package examples;

import certificate.SigningKey;

import encoding.DerEncoder;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import keys.PublicKeyData;

import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.Test;

/**
 * ./run csr ["CN=..."]: generates an RSA key pair, encodes a certification request for it with
 * DerEncoder and prints the DER (as PEM), the subject read back and whether the signature verifies.
 */
public class Csr {

  public static void main(String[] args) {
    Runner.run(Csr.class, args);
  }

  @Test
  public void encode() throws Exception {
    String subject = Runner.args().length > 0 ? String.join(" ", Runner.args()) : "CN=Kaleela,O=Lannoro";
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(2048);
    KeyPair pair = generator.generateKeyPair();
    byte[] der = DerEncoder.encodeDer(new SigningKey(pair.getPrivate(), "SHA256withRSA"),
        new PublicKeyData(subject, pair.getPublic()));
    System.out.println("DER bytes: " + der.length);
    System.out.println("-----BEGIN CERTIFICATE REQUEST-----");
    System.out.println(Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(der));
    System.out.println("-----END CERTIFICATE REQUEST-----");
    PKCS10CertificationRequest request = new PKCS10CertificationRequest(der);
    System.out.println("subject: " + request.getSubject());
    System.out.println("signature verifies with the public key: " + request.isSignatureValid(
        new JcaContentVerifierProviderBuilder().build(pair.getPublic())));
  }
}
