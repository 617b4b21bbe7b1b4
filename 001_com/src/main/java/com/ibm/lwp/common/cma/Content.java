package com.ibm.lwp.common.cma;

import java.io.InputStream;

/**
 * The content object representing the content (context) that needs to be
 * retrieved from the content repository
 */
public class Content
{
  private static final String COPYRIGHT = "Licensed Materials - " + "Property of Acme Software, " + "5724-S28, "
      + "©"
      + " Copyright Acme Software Inc. "
      + "2004 - 2007 - "
      + "All Rights reserved. "
      + "US Government Users "
      + "Restricted Rights - "
      + "Use, duplication "
      + "or disclosure restricted"
      + " by GSA ADP Schedule "
      + "Contract with " + "Acme Software Inc.";

  private String _docId;

  private String _name;

  /**
   * Used when no MIME type is set. Passing null to setMIMEType replaces it with null.
   */
  private String _mimeType = new String("application/octet-stream"); // default

  /**
   * Null until setInputStream is called. This class never opens, reads or closes the stream.
   */
  private InputStream _input = null;

  /**
   * Zero until setSize is called. It is never checked against the stream's actual length.
   */
  private long _size;

  /**
   * Gets the Document Name
   * 
   * @return String The Document Name of this content
   */
  public String getName()
  {
    return _name;
  }

  /**
   * Gets the Document Id
   * 
   * @return String The Document Id of this content
   */
  public String getDocId()
  {
    return _docId;
  }

  /**
   * Sets the Document Name of this content
   * 
   * @param name The Document Name of this content
   */
  public void setName(String name)
  {
    _name = name;
  }

  /**
   * Get the InputStream (data) of this content
   * 
   * @return InputStream The InputStream (data) of this content
   */
  public InputStream getInputStream()
  {
    return _input;
  }

  /**
   * Gets the MIME type of the content
   * 
   * @return String The MIME type of the content
   */
  public String getMIMEType()
  {
    return _mimeType;
  }

  /**
   * Sets the InputStream (data) of this content
   * 
   * @param input The InputStream (data) of this content
   */
  public void setInputStream(InputStream input)
  {
    _input = input;
  }

  /**
   * Sets the MIME type of the content
   * 
   * @param mimeType The MIME type of the content
   */
  public void setMIMEType(String mimeType)
  {
    _mimeType = mimeType;
  }

  /**
   * Gets the size of the content
   * 
   * @return long The size of the content
   */
  public long getSize()
  {
    return _size;

  }

  /**
   * Sets the size of the content
   * 
   * @param input The size of the content
   */
  public void setSize(long input)
  {
    _size = input;
  }

}
