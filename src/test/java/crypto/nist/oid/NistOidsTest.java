/*
 * Checks how NIST object identifiers are built: each branch's dotted id is its parent's id plus
 * one arc, and branches compare by value.
 */
package crypto.nist.oid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NistOidsTest {

  @Test
  public void branchesAppendOneArcToTheirParent() {
    assertEquals("2.16.840.1.101.3.4.2.20", NistOids.ARC_2_20.getId());
    assertEquals("2.16.840.1.101.3.4.1.41", NistOids.AES_ALGORITHMS_41.getId());
    // assertEquals uses equals, so a freshly made branch must match the constant without being the
    // same object.
    assertEquals(NistOids.ARC_3.branch("16"), NistOids.ARC_3_16);
    assertTrue(NistOids.ARC_3_1.on(NistOids.NIST_ROOT));
  }
}
