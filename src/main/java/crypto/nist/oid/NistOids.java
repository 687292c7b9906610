/*
 * Object identifier constants under NIST_ROOT, each built by appending one arc to a parent with
 * branch, so the dotted string grows by one component per step. Interface fields are implicitly
 * public static final and are set in declaration order when the interface is initialised. Callers
 * and implementers read them directly.
 */
package crypto.nist.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface NistOids {

	// NIST.Algorithms OBJECT IDENTIFIER ::= { joint-iso-ccitt(2) country(16) us(840) organization(1) gov(101) csor(3) nistAlgorithm(4) }
	ASN1ObjectIdentifier NIST_ROOT = new ASN1ObjectIdentifier("2.16.840.1.101.3.4");

	/**
	 * Appends arc 2 to the root, giving 2.16.840.1.101.3.4.2; ARC_2_1 below becomes
	 * 2.16.840.1.101.3.4.2.1 and ARC_2_20 ends in .2.20.
	 */
	ASN1ObjectIdentifier ARC_2 = NIST_ROOT.branch("2");
	ASN1ObjectIdentifier ARC_2_1 = ARC_2.branch("1");
	ASN1ObjectIdentifier ARC_2_2 = ARC_2.branch("2");
	ASN1ObjectIdentifier ARC_2_3 = ARC_2.branch("3");
	ASN1ObjectIdentifier ARC_2_4 = ARC_2.branch("4");
	ASN1ObjectIdentifier ARC_2_5 = ARC_2.branch("5");
	ASN1ObjectIdentifier ARC_2_6 = ARC_2.branch("6");
	ASN1ObjectIdentifier ARC_2_7 = ARC_2.branch("7");
	ASN1ObjectIdentifier ARC_2_8 = ARC_2.branch("8");
	ASN1ObjectIdentifier ARC_2_9 = ARC_2.branch("9");

	/**
	 * Each parent must appear above its children; naming a field declared further down inside an
	 * initializer is an illegal forward reference that Java rejects.
	 */
	ASN1ObjectIdentifier ARC_2_10 = ARC_2.branch("10");
	ASN1ObjectIdentifier ARC_2_11 = ARC_2.branch("11");
	ASN1ObjectIdentifier ARC_2_12 = ARC_2.branch("12");
	ASN1ObjectIdentifier ARC_2_13 = ARC_2.branch("13");
	ASN1ObjectIdentifier ARC_2_14 = ARC_2.branch("14");
	ASN1ObjectIdentifier ARC_2_15 = ARC_2.branch("15");
	ASN1ObjectIdentifier ARC_2_16 = ARC_2.branch("16");
	ASN1ObjectIdentifier ARC_2_17 = ARC_2.branch("17");
	ASN1ObjectIdentifier ARC_2_18 = ARC_2.branch("18");
	ASN1ObjectIdentifier ARC_2_19 = ARC_2.branch("19");
	ASN1ObjectIdentifier ARC_2_20 = ARC_2.branch("20");

	/**
	 * Arc 1 under the root, 2.16.840.1.101.3.4.1; its children use only the numbers written here,
	 * 1 to 8, 21 to 28 and 41 to 48, with nothing defined between those runs.
	 */
	ASN1ObjectIdentifier	AES_ALGORITHMS = NIST_ROOT.branch("1");
	ASN1ObjectIdentifier AES_ALGORITHMS_1 =	AES_ALGORITHMS.branch("1");
	ASN1ObjectIdentifier AES_ALGORITHMS_2 =	AES_ALGORITHMS.branch("2");
	ASN1ObjectIdentifier AES_ALGORITHMS_3 =	AES_ALGORITHMS.branch("3");
	ASN1ObjectIdentifier AES_ALGORITHMS_4 =	AES_ALGORITHMS.branch("4");
	ASN1ObjectIdentifier AES_ALGORITHMS_5 =	AES_ALGORITHMS.branch("5");
	ASN1ObjectIdentifier AES_ALGORITHMS_6 =	AES_ALGORITHMS.branch("6");
	ASN1ObjectIdentifier AES_ALGORITHMS_7 =	AES_ALGORITHMS.branch("7");
	ASN1ObjectIdentifier AES_ALGORITHMS_8 =	AES_ALGORITHMS.branch("8");
	/**
	 * This one is 2.16.840.1.101.3.4.1.21.
	 */
	ASN1ObjectIdentifier AES_ALGORITHMS_21 =	AES_ALGORITHMS.branch("21");
	ASN1ObjectIdentifier AES_ALGORITHMS_22 =	AES_ALGORITHMS.branch("22");
	ASN1ObjectIdentifier AES_ALGORITHMS_23 =	AES_ALGORITHMS.branch("23");
	ASN1ObjectIdentifier AES_ALGORITHMS_24 =	AES_ALGORITHMS.branch("24");
	ASN1ObjectIdentifier AES_ALGORITHMS_25 =	AES_ALGORITHMS.branch("25");
	ASN1ObjectIdentifier AES_ALGORITHMS_26 =	AES_ALGORITHMS.branch("26");
	ASN1ObjectIdentifier AES_ALGORITHMS_27 =	AES_ALGORITHMS.branch("27");
	ASN1ObjectIdentifier AES_ALGORITHMS_28 =	AES_ALGORITHMS.branch("28");
	ASN1ObjectIdentifier AES_ALGORITHMS_41 =	AES_ALGORITHMS.branch("41");
	ASN1ObjectIdentifier AES_ALGORITHMS_42 =	AES_ALGORITHMS.branch("42");
	ASN1ObjectIdentifier AES_ALGORITHMS_43 =	AES_ALGORITHMS.branch("43");
	ASN1ObjectIdentifier AES_ALGORITHMS_44 =	AES_ALGORITHMS.branch("44");
	ASN1ObjectIdentifier AES_ALGORITHMS_45 =	AES_ALGORITHMS.branch("45");
	ASN1ObjectIdentifier AES_ALGORITHMS_46 =	AES_ALGORITHMS.branch("46");
	ASN1ObjectIdentifier AES_ALGORITHMS_47 =	AES_ALGORITHMS.branch("47");
	ASN1ObjectIdentifier AES_ALGORITHMS_48 =	AES_ALGORITHMS.branch("48");
	/**
	 * Arc 3 under the root, 2.16.840.1.101.3.4.3.
	 */
	ASN1ObjectIdentifier	ARC_3=	NIST_ROOT.branch("3");
	// Same identifier as ARC_3
	ASN1ObjectIdentifier	ARC_3_BASE=	ARC_3;
	/**
	 * Branching from ARC_3_BASE or from ARC_3 gives the same result; ARC_3_1 is
	 * 2.16.840.1.101.3.4.3.1 and ARC_3_16 ends in .3.16.
	 */
	ASN1ObjectIdentifier	ARC_3_1=	ARC_3_BASE.branch("1");
	ASN1ObjectIdentifier	ARC_3_2=	ARC_3_BASE.branch("2");
	ASN1ObjectIdentifier	ARC_3_3=	ARC_3_BASE.branch("3");
	ASN1ObjectIdentifier	ARC_3_4=	ARC_3_BASE.branch("4");
	ASN1ObjectIdentifier	ARC_3_5=	ARC_3_BASE.branch("5");
	ASN1ObjectIdentifier	ARC_3_6=	ARC_3_BASE.branch("6");
	ASN1ObjectIdentifier	ARC_3_7=	ARC_3_BASE.branch("7");
	ASN1ObjectIdentifier	ARC_3_8=	ARC_3_BASE.branch("8");
	ASN1ObjectIdentifier	ARC_3_9=	ARC_3_BASE.branch("9");
	ASN1ObjectIdentifier	ARC_3_10=	ARC_3_BASE.branch("10");
	ASN1ObjectIdentifier	ARC_3_11=	ARC_3_BASE.branch("11");
	ASN1ObjectIdentifier	ARC_3_12=	ARC_3_BASE.branch("12");
	ASN1ObjectIdentifier	ARC_3_13=	ARC_3_BASE.branch("13");
	ASN1ObjectIdentifier	ARC_3_14=	ARC_3_BASE.branch("14");
	ASN1ObjectIdentifier	ARC_3_15=	ARC_3_BASE.branch("15");
	ASN1ObjectIdentifier	ARC_3_16=	ARC_3_BASE.branch("16");

}
