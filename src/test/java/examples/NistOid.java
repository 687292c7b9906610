/*
 * Looks up one public NistOids field by name through reflection and prints its identifier. It then
 * lists every NistOids field whose identifier lies in the branch below that one.
 */
package examples;

import crypto.nist.oid.NistOids;

import java.lang.reflect.Field;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.junit.Test;

/** ./run nist-oid [NAME]: prints the NistOids identifier NAME (default ARC_2) and those under it. */
public class NistOid {

  public static void main(String[] args) {
    Runner.run(NistOid.class, args);
  }

  @Test
  public void branch() throws Exception {
    String name = Runner.args().length > 0 ? Runner.args()[0] : "ARC_2";
    // getField finds only public fields, so an unknown name throws NoSuchFieldException.
    ASN1ObjectIdentifier stem = (ASN1ObjectIdentifier) NistOids.class.getField(name).get(null);
    System.out.println(name + " = " + stem.getId());
    // getFields returns the fields in no guaranteed order, so the listing order can vary.
    for (Field field : NistOids.class.getFields()) {
      ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier) field.get(null);
      // on is true only for identifiers strictly below the stem, so a stem of 2.16 matches
      // 2.16.840 but neither 2.16 itself nor 2.160.
      if (oid.on(stem)) {
        System.out.println("  " + field.getName() + " = " + oid.getId());
      }
    }
  }
}
