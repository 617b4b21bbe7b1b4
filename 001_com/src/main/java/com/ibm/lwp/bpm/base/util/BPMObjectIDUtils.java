/*
 * Encodes longs and byte arrays as strings over a 32-character alphabet of digits and the letters
 * A to V, five bits per character, and decodes them back. A long is written most significant digit
 * first: its digits are appended low to high, then the appended part is reversed in place. A byte
 * array is written least significant group first, with bytes packed little-endian into a bit
 * buffer, so the two byte methods must be used together. A static table built at class load maps
 * characters back to digit values, and decoding rejects any character outside the alphabet with
 * IllegalArgumentException.
 */
package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;

import java.util.Arrays;

/**
 * Utility class for handling persistence identifiers.
 * Warning! This class is no black box! Don't change it unless you know what you do!
 */
public final class BPMObjectIDUtils {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
	"5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users " +
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
	"with Example Corp.";

    // Encoding stuff
    private static final int ENCODING_BASE = 5;
    /**
     * Low five bits, 31, which select one alphabet digit.
     */
    private static final int DIGIT_MASK = (1 << ENCODING_BASE) - 1;
    private static final char[] ALPHABET =
        new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C',
            'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V'
        };
    private static final int MAX_ALPHABET_CHAR = 'V';
    /**
     * Indexed directly by character code, so characters above 'V', such as lowercase letters, are
     * checked before indexing.
     */
    private static final int[] INVERSE_ALPHABET = new int[MAX_ALPHABET_CHAR + 1];
    static {
        // Inverse initialization of inverse alphabet array
        for (int i = 0; i <= MAX_ALPHABET_CHAR; i++) {
            // -1 marks codes that are not digits, such as ':' between '9' and 'A'.
            INVERSE_ALPHABET[i] = -1;
        }
        for (int i = 0; i < ALPHABET.length; i++) {
            INVERSE_ALPHABET[ALPHABET[i]] = i;
        }
    }

    private static final char encodeDigit(int i) {
        return ALPHABET[i];
    }

    private static final int decodeDigit(char c) throws IllegalArgumentException {
        int value = -1;
        if (c <= MAX_ALPHABET_CHAR) {
            value = INVERSE_ALPHABET[c];
        }
        if (value == -1) {
            throw new IllegalArgumentException(
                "Illegal character in object ID: " + c);
        }
        return value;
    }

    /**
     * The do-while writes "0" for zero. The unsigned shift makes negative values take all 13
     * digits of 64 bits. Example: 37 appends '5' then '1', and the reverse gives "15".
     */
    static void encode(StringBuffer buffer, long value) {
        int startPos = buffer.length();
        do {
            buffer.append(encodeDigit((int) value & DIGIT_MASK));
            value = value >>> ENCODING_BASE;
        } while (value != 0);
        reverseAfter(buffer, startPos);
    }

    /**
     * Horner's rule over the digits, e.g. "15" gives 1*32+5 = 37. For a 13-digit negative
     * encoding, the top bit of the first digit shifts out, leaving the original 64 bits.
     */
    static long decodeLong(String string) {
        long result = 0;
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            result = (result << ENCODING_BASE) + decodeDigit(c);
        }
        return result;
    }

    /**
     * Keeps only the low 32 bits of the decoded long.
     */
    static int decodeInt(String string) {
        return (int) decodeLong(string);
    }

    static void encode(StringBuffer buffer, byte[] value) {
        int startPos = buffer.length();
        int bitsInBuffer = 0;
        int bufferVal = 0;
        int byteNum = 0;
        // One digit per five bits, rounded up: two bytes are 16 bits, so 4 digits.
        int sixIntCount = (value.length * 8 + ENCODING_BASE - 1) / ENCODING_BASE;
        for (int sixIntNum = 0; sixIntNum < sixIntCount; sixIntNum++) {
            // Another byte is loaded only when fewer than five bits are pending. After the last
            // byte the remaining bits are emitted with zero padding, and bitsInBuffer may drop
            // below zero.
            if (bitsInBuffer < ENCODING_BASE && byteNum < value.length) {
                int byteVal = value[byteNum++];
                // Moves the signed byte into 0..255 so its sign bits don't spread into the higher
                // buffer bits.
                if (byteVal < 0) byteVal += 256;
                bufferVal = bufferVal | byteVal << bitsInBuffer;
                bitsInBuffer += 8;
            }
            buffer.append(encodeDigit(bufferVal & DIGIT_MASK));
            bufferVal = bufferVal >>> ENCODING_BASE;
            bitsInBuffer -= ENCODING_BASE;
        }
    }

    static byte[] decode(String string, byte[] value) {
        if (value == null) {
            // With no target array, it sizes one to the rounded-up bit count: 4 digits are 20
            // bits, so 3 bytes.
            value = new byte[(string.length() * ENCODING_BASE + 8 - 1) / 8];
        }
        int resultIndex = 0;
        int bufferVal = 0;
        int bitsInBuffer = 0;
        try {
            for (int i = 0, length = string.length(); i < length; i++) {
                bufferVal = bufferVal | (decodeDigit(string.charAt(i)) << bitsInBuffer);
                bitsInBuffer += 5;
                if (bitsInBuffer >= 8) {
                    value[resultIndex++] = (byte) bufferVal;
                    bufferVal = bufferVal >>> 8;
                    bitsInBuffer -= 8;
                }
            }
            // Leftover bits are written only if they are nonzero, so the zero padding from encode
            // needs no extra slot. Four digits from two bytes fill exactly two bytes.
            if (bufferVal != 0) {
                value[resultIndex++] = (byte) bufferVal;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("Value too large: " + string);
        }
        // Zero-fills the rest, so a reused array keeps no stale bytes.
        while (resultIndex < value.length) {
            value[resultIndex++] = 0;
        }
        return value;
    }

    /**
     * Swaps pairs from both ends of the range from start to the end. For 3 chars, curr is 0 and
     * only the ends swap. For a single char, curr is 0 and it swaps with itself.
     */
    private static final void reverseAfter(StringBuffer buffer, int start) {
        int pos1 = start; // left pos
        int pos2 = buffer.length() - 1; // right pos
        int curr = (pos1 + pos2 - 1) / 2;
        for (; pos1 <= curr; pos1++, pos2 --) {
            char buffer1 = buffer.charAt(pos2);
            char buffer2 = buffer.charAt(pos1);
            buffer.setCharAt(pos2, buffer2);
            buffer.setCharAt(pos1, buffer1);
        }
    }

    /**
     * Dump a BPMObjectID
     * @param oid the BPMObjectID to dump
     * @param sb SttringBuffer to dump to
     */
    public static void dump(BPMObjectID oid, StringBuffer sb) {
        if (oid == null) {
            sb.append("<null>");
        } else {
            // Appends the ID's toString form.
            sb.append(oid);
        }
    }

    public static String dump(BPMObjectID oid) {
        StringBuffer sb = new StringBuffer(32);
        dump(oid, sb);
        return sb.toString();
    }

    /**
     * Round-trip self test of the long and byte array encodings.
     */
    public static void main(String[] args) {
        for (int n = 0; n < 10000; n++) {
            StringBuffer sb = new StringBuffer("test");
            // Draws values from a range that includes negatives, which exercises the 13-digit
            // path. The "test" prefix, stripped by substring(4), checks that encode leaves
            // existing buffer content alone.
            long value = (long) (Math.random() * 2.309358102357E12) - 1000000000000L;
            encode(sb, value);
            if (value != decodeLong(sb.toString().substring(4))) {
                System.out.println("Error: " + value);
            }
        }
        for (int n = 0; n < 10000; n++) {
            StringBuffer sb = new StringBuffer("test");
            // Arrays of 10 to 14 random bytes, decoded into an array of the same length.
            byte[] value = new byte[(int) (Math.random() * 5.0) + 10];
            for (int i = 0; i < value.length; i++) {
                value[i] = (byte) (int) (Math.random() * 256.0);
            }
            encode(sb, value);
            if (!Arrays.equals(value, decode(sb.toString().substring(4), new byte[value.length]))) {
                System.out.println("Error: ");
                for (int i = 0; i < value.length; i++) {
                    System.out.print(value[i] + " ");
                }
                System.out.println();
            }
        }
    }

    /**
     * The forward reference works because the char constant is a compile-time constant and is
     * inlined, so this holds "_".
     */
    public static final String PERSISTENT_OID_DELIMITER_STR =
        new Character(BPMObjectIDUtils.PERSISTENT_OID_DELIMITER).toString();
    public static final char PERSISTENT_OID_DELIMITER = '_';
    public static final String TRANSIENT_OID_DELIMITER_STR =
        new Character(BPMObjectIDUtils.TRANSIENT_OID_DELIMITER).toString();
    public static final char TRANSIENT_OID_DELIMITER = 't';
    private static final String NULL = "<null>";

}
