package com.ibm.lwp.bpm.base.datastore.id;

import com.ibm.lwp.bpm.base.BPMObjectID;

import java.util.Arrays;

/**
 * Utility class to allow building and parsing of object IDs
 */
public final class BPMObjectIDUtils
{
  private final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, © Copyright Examplesoft 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Bits per digit rather than the radix: 5 bits give base 32, and DIGIT_MASK is 31.
   */
  private final static int ENCODING_BASE = 5;
  private final static int DIGIT_MASK = (1 << ENCODING_BASE) - 1;
  private final static char[] ALPHABET = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
      'T', 'U', 'V' };
  /**
   * Code of 'V', the highest character in ALPHABET; INVERSE_ALPHABET is indexed by character code
   * up to this.
   */
  private final static int MAX_ALPHABET_CHAR = 86;
  private final static int[] INVERSE_ALPHABET = new int[MAX_ALPHABET_CHAR + 1];

  // delimiter for persistent Object IDs
  public final static char PERSISTENT_OID_DELIMITER = '_';
  public final static String PERSISTENT_OID_DELIMITER_STR = new Character(PERSISTENT_OID_DELIMITER).toString();

  // delimiter for transient Object IDs
  public final static char TRANSIENT_OID_DELIMITER = 't';
  public final static String TRANSIENT_OID_DELIMITER_STR = new Character(TRANSIENT_OID_DELIMITER).toString();

  // for convenience
  private final static String NULL = "<null>";

  /**
   * -1 marks characters outside the alphabet, including lowercase letters.
   */
  static
  {
    int i;
    for (i = 0; i <= MAX_ALPHABET_CHAR; i++)
    {
      INVERSE_ALPHABET[i] = -1;
    }
    for (i = 0; i < ALPHABET.length; i++)
    {
      INVERSE_ALPHABET[ALPHABET[i]] = i;
    }
  }

  private final static char encodeDigit(int digit)
  {
    return ALPHABET[digit];
  }

  /**
   * Characters above 'V' are range-checked first, because they would index past INVERSE_ALPHABET.
   */
  private final static int decodeDigit(char digit) throws IllegalArgumentException
  {
    int retVal = -1;
    if (digit <= MAX_ALPHABET_CHAR)
      retVal = INVERSE_ALPHABET[digit];
    if (retVal == -1)
      throw new IllegalArgumentException("Illegal character in object ID: " + digit);
    return retVal;

  }

  /**
   * Encode a long value into the end of a string buffer. The encoding uses
   * base 32 with the digits 0-9 and the capital letters A-V and writes the
   * most significant digit first.
   */
  static void encode(final StringBuffer sb, final long value)
  {
    long _value = value;
    final int initialPosition = sb.length();

    do
    {
      sb.append(encodeDigit((int) _value & DIGIT_MASK));
      _value >>>= ENCODING_BASE;
    }
    while (_value != 0L);

    reverseAfter(sb, initialPosition);
  }

  /**
   * An empty string gives 0. Bits shifted past 64 are lost without error, which is also what lets
   * 13-digit negative encodings round-trip.
   */
  public static long decodeLong(String string)
  {
    long value = 0;

    final int strLength = string.length();
    for (int i = 0; i < strLength; i++)
    {
      value <<= ENCODING_BASE;
      value += decodeDigit(string.charAt(i));
    }

    return value;
  }

  /**
   * Only the low 32 bits of the decoded value are kept.
   */
  public static int decodeInt(String string)
  {
    long lvalue = decodeLong(string);
    int value = (int) lvalue;
    return value;
  }

  /**
   * Encode a byte array into the end of a string buffer, using the same
   * alphabet as encode(StringBuffer,long). The least significant bits are
   * written first.
   */
  static void encode(StringBuffer sb, byte[] bytes)
  {
    /**
     * Our collection place used to gather up 5 bit binary digits from the
     * incoming byte values.
     */
    int collector = 0;
    int digit;

    /**
     * Number of bits currently held in the collector.
     */
    int nBits = 0;

    /**
     * The current byte in the input that we are extracting bits from.
     */
    int thisByteIndex = 0;

    /**
     * Number of characters we must write into sb.
     */
    final int nChars = ((bytes.length * 8) + ENCODING_BASE - 1) / ENCODING_BASE;
    for (int i = 0; i < nChars; ++i)
    {
      // A byte is loaded only when fewer than 5 bits remain, so the collector never holds more
      // than 12 bits.
      if (nBits < ENCODING_BASE && thisByteIndex < bytes.length)
      {
        digit = bytes[thisByteIndex++];

        /**
         * Bytes are signed; map negative values to the range 128..255.
         */
        if (digit < 0)
          digit += (1 << 8);

        collector |= (digit << nBits);
        nBits += 8;
      }
      digit = (collector & DIGIT_MASK);
      sb.append(encodeDigit(digit));
      collector >>>= ENCODING_BASE;
      nBits -= ENCODING_BASE;
    }
  }

  /**
   * Decode a string written by encode(StringBuffer,byte[]) back into an array
   * of bytes. The optional <code>byte[] result</code> is used as the target
   * buffer; if it is null, a new one is allocated. Remaining bytes are set to
   * zero. If the buffer is too short, an IllegalArgumentException is thrown.
   */
  public static byte[] decode(final String input, byte[] result)
  {
    int digit;
    int collector = 0;
    int lengthBits = 0;
    int nChars;

    if (result == null)
    {
      result = new byte[(input.length() * ENCODING_BASE + Byte.SIZE - 1) / Byte.SIZE];
    }
    nChars = 0;
    try
    {
      for (int i = 0, charLimit = input.length(); i < charLimit; ++i)
      {
        digit = decodeDigit(input.charAt(i));
        collector |= (digit << lengthBits);
        lengthBits = lengthBits + ENCODING_BASE;
        if (lengthBits >= Byte.SIZE)
        {
          result[nChars++] = (byte) collector;
          collector >>>= Byte.SIZE;
          lengthBits = lengthBits - Byte.SIZE;
        }
      }
      // Store the left-over bits from the end of the string, if any.
      if (collector != 0)
        result[nChars++] = (byte) collector;
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      // Writing past the end of the buffer is reported as this argument error.
      throw new IllegalArgumentException("Value too large: " + input);
    }
    while(nChars < result.length)
    {
      result[nChars++] = 0;
    }
    return result;
  }

  /**
   * Reverses the characters from firstPosition to the end in place.
   */
  private final static void reverseAfter(StringBuffer sb, int firstPosition)
  {
    int left = firstPosition;
    int right = sb.length() - 1;

    final int end = (left + right - 1) / 2;
    int temp;

    for (; left <= end; ++left)
    {
      temp = sb.charAt(right);
      sb.setCharAt(right, sb.charAt(left));
      sb.setCharAt(left, (char) temp);
      --right;
    }
  }

  public static void dump(BPMObjectID objectID, StringBuffer out)
  {
    if (objectID == null)
      out.append(BPMObjectIDUtils.NULL);
    else if (objectID instanceof BPMObjectIDImpl)
      ((BPMObjectIDImpl) objectID).dump(out);
    else
      out.append(objectID);
  }

  public static String dump(BPMObjectID objectID)
  {
    StringBuffer out = new StringBuffer(32);
    dump(objectID, out);
    return out.toString();
  }

  /**
   * Round-trip self test of both encodings. The "hugo" prefix checks that encoding appends without
   * touching existing content, and the random longs include negative values.
   */
  public static void main(String[] arg_v)
  {
    StringBuffer x;
    long n;
    for (int i = 0; i < 10000; ++i)
    {
      x = new StringBuffer("hugo");
      n = (long) (Math.random() * 2.309358102357E12) - 1000000000000L;
      encode(x, n);
      if (n != decodeLong(x.toString().substring(4)))
        System.out.println("Error: " + n);
    }
    byte[] y, z;
    for (int i = 0; i < 10000; ++i)
    {
      x = new StringBuffer("hugo");
      y = new byte[10 + (int) (Math.random() * 5)];
      for (int j = 0; j < y.length; ++j)
        y[j] = (byte) (Math.random() * 256);
      encode(x, y);
      z = decode(x.toString().substring(4), new byte[y.length]);
      if (!Arrays.equals(y, z))
      {
        System.out.println("Error: ");
        for (int j = 0; j < y.length; ++j)
          System.out.print(y[j] + " ");
        System.out.println();
      }
    }
  }
  

public static char getDelimiter() {
        return PERSISTENT_OID_DELIMITER;
    }
}
