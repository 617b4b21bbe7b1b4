/*
 * Rewrites an SQL script for one of five target formats by plain text substitution. main reads the
 * input as UTF-8, runs the converter named by the format argument and writes the result as UTF-8,
 * doing nothing when the output is not older than the input. Each fixFor method first runs
 * fixGeneric. fixGeneric keeps statements marked for the target format and deletes those marked
 * for other formats. Format-specific type and clause replacements then run in a fixed order. The
 * databases map links format codes to the identifiers used for both the command-line argument and
 * the markers.
 */
package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.services.datastore.BPMDataStoreService;
import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BPMSqlConverter
{
  static private final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - " +
    "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
                                 
  /**
   * Maps format codes to identifiers. main matches the format argument against these identifiers
   * ignoring case, and fixGeneric builds its #<ident>_ONLY markers from them.
   */
  private static HashMap databases = new HashMap();
  /**
   * Whitespace characters that separate words for moveWordsToEndOfStatement and
   * findEndOfStatementLevel.
   */
  private static final String wordDelims = " \t\n\r\f";
   
  static {
    databases.put(new Integer(BPMDataStoreService.DBMS_DB2), "DB2");          
    databases.put(new Integer(BPMDataStoreService.DBMS_ORACLE), "ORACLE");     
    databases.put(new Integer(BPMDataStoreService.DBMS_CLOUDSCAPE), "CLOUDSCAPE"); 
    databases.put(new Integer(BPMDataStoreService.DBMS_INFORMIX), "INFORMIX");   
    databases.put(new Integer(BPMDataStoreService.DBMS_SQLSERVER), "SQLSERVER"); 
  }
  
  public static void main(String[] args)
  {
    // The value -1 means no identifier matched; any match replaces it with that identifier's code.
    int format = -1;
    boolean quiet = false;
    String infile;
    String outfile;
    String fmt;
    
    // Check the command line arguments.
    if (args.length < 3 || args.length > 4)
    {
      System.err.println( "Usage:" );
      System.err.println( "  java com.ibm.lwp.bpm.base.datastore.impl.BPMSqlConverter <infile> <outfile> <format> [quiet]" );
      System.err.println( );
      System.err.println( "  <infile>  File to read source SQL content from." );
      System.err.println( "  <outfile> File to write converted SQL statements to." );
      System.err.println( "  <format>  The SQL format to convert the statements to." );
      System.err.println( "            This may be one of the folloeing (case-insensitive):" );
      System.err.println( "            DB2, ORACLE, CLOUDSCAPE, INFORMIX, SQLSERVER" );
      System.err.println( "   quiet    Suppresses output during conversion." );
      System.err.println( );
      return;
    }
    
    infile = args[0];
    outfile = args[1];
    fmt = args[2];
    
    // Determine the target SQL language format
    for (Iterator iterator = databases.entrySet().iterator(); iterator.hasNext();)
    {
      Map.Entry entry = (Map.Entry) iterator.next();
      int code = ((Integer)entry.getKey()).intValue();
      String ident = (String)entry.getValue();
      if (ident.equalsIgnoreCase(fmt))
        format = code;
    }
    if (format == -1)
    {
      System.err.println("Unknown format: '" + fmt + "'");
      return;
    }
    
    // Determine if we are to be quiet
    if (args.length == 4)
    {
      // The optional fourth argument must be quiet, in any case. Any other value aborts before
      // conversion.
      if (!"quiet".equalsIgnoreCase(args[3]))
      {
        System.err.println("Unknown parameter: '" + args[3] + "'!");
        return;
      }
      quiet = true;
    }
    
    try
    {
      File fromFile = new File(infile);
      File toFile = new File(outfile);
      // Conversion is skipped when the output is at least as new as the input. lastModified
      // returns 0 for a missing file, so a missing output is regenerated, while a missing input
      // makes this return silently.
      if (fromFile.lastModified() <= toFile.lastModified())
        return;

      if (!quiet)
        System.err.println("Reading file " + fromFile.getAbsoluteFile() + "...");
      
      // The buffer is sized from the file length, filled by a single read call and decoded as
      // UTF-8.
      int len = (int)fromFile.length();
      FileInputStream fIn = new FileInputStream(fromFile);
      byte[] buffer = new byte[len];
      try
      {
        fIn.read(buffer);
      }
      finally
      {
        fIn.close();
      }
      String input = new String(buffer, "UTF8");
      
      if (!quiet)
        System.err.println("Converting SQL content to format '" + fmt + "'...");
      String output = null;
      // Here format can only hold one of the five map keys, so exactly one case assigns output.
      switch (format)
      {
        case BPMDataStoreService.DBMS_DB2:
          output = fixForDB2(input);
          break;
          
        case BPMDataStoreService.DBMS_ORACLE:
          output = fixForOracle(input);
          break;
          
        case BPMDataStoreService.DBMS_CLOUDSCAPE:
          output = fixForCloudscape(input);
          break;
          
        case BPMDataStoreService.DBMS_INFORMIX:
          output = fixForInformix(input);
          break;
          
        case BPMDataStoreService.DBMS_SQLSERVER:
          output = fixForSQLServer(input);
          break;
      }
      
      if (!quiet)
        System.err.println("Writing file " + toFile.getAbsoluteFile() + "...");
      FileOutputStream fOut = new FileOutputStream(toFile);
      buffer = output.getBytes("UTF8");
      try
      {
        fOut.write(buffer);
      }
      finally
      {
        fOut.close();
      }
      
      // Quiet mode still reports the created file.
      if (!quiet)
        System.err.println("Done!");
      else
        System.err.println("Created file: " + toFile.getAbsoluteFile());
    }
    catch (IOException ioe)
    {
      // I/O errors are printed and the method returns normally, with no exception reaching the
      // caller.
      System.err.println(ioe);
    }
  }

  /**
   * For each known format, a #<ident>_ONLY marker naming targetDB is removed and its statement
   * kept. Markers naming other formats are deleted together with everything up to and including
   * the next ';'. Example: for targetDB DB2, "#ORACLE_ONLY DROP T; #DB2_ONLY CREATE U;" becomes
   * two blanks followed by "CREATE U;". Each marker is distinct, so the map's iteration order does
   * not change the result.
   */
  public static String fixGeneric(int targetDB, String orgSql)
  {
    String sql = orgSql;
    
    // loop over all dbs
    for (Iterator iterator = databases.entrySet().iterator(); iterator.hasNext();)
    {
      Map.Entry entry = (Map.Entry) iterator.next();
      int code = ((Integer)entry.getKey()).intValue(); 
      String ident = (String)entry.getValue();
      
      if (targetDB == code) 
      {
        // remove markers #<AnyDb>_ONLY
        sql = StringUtils.replace(sql, "#".concat(ident).concat("_ONLY"), "");
      }  
      else 
      {
        // remove instructions #<AnyDb>_ONLY <Anything else> ;
        sql = delete(sql, "#".concat(ident).concat("_ONLY"), ";");            
      }
      
    }
    
    return sql;
  }
  
  /**
   * Removes each span that starts with token1 and runs through the next token2 after it, both
   * tokens included. A token1 with no later token2 is kept together with all text after it. Null
   * or empty arguments return content unchanged. Example: "a[b]c[d" with "[" and "]" gives "ac[d":
   * "[b]" is removed and the unterminated "[d" is kept.
   */
  public static String delete(String content, String token1, String token2)
  {
    if (null != content && 0 != content.length() &&
        null != token1 && 0 != token1.length() &&
        null != token2 && 0 != token2.length())
    {
      int start = content.indexOf(token1);
      if (-1 == start) 
        return content;
      
      StringBuffer result = new StringBuffer();
      int contentStart = 0;
      int len1 = token1.length(), len2 = token2.length();
      // contentStart marks the first character not yet copied. Each pass copies up to the next
      // token1 and then jumps past the token2 that closes it.
      for (; -1 != start ; start = content.indexOf(token1, contentStart))
      {
        result.append(content.substring(contentStart, start));
        int end = content.indexOf(token2, start + len1);
        if (-1 != end)
          contentStart = end + len2;
        else
        {
          // With no closing token2, copying resumes at this token1, so the unterminated tail
          // survives unchanged.
          contentStart = start;
          break;
        }
      }
      result.append(content.substring(contentStart));
      
      return result.toString();
    }
    else
      return content;
  }
  
  /**
   * No replacements follow the marker handling for this format.
   */
  public static String fixForDB2(String sql)
  {
    return fixGeneric(BPMDataStoreService.DBMS_DB2, sql);
  }
  
  public static String fixForOracle(String sql)
  {
    // fixGeneric runs before the type replacements, so markers are resolved on the unmodified
    // text.
    sql = fixGeneric(BPMDataStoreService.DBMS_ORACLE, sql);
    
    sql = StringUtils.replace(sql, "VARCHAR(255) FOR BIT DATA", "RAW(255)");
    sql = StringUtils.replace(sql, "BLOB(1M)", "BLOB");
    sql = StringUtils.replace(sql, "BLOB(2G) NOT LOGGED", "BLOB");
    sql = StringUtils.replace(sql, "BIGINT", "NUMBER(19)");
    
    return sql;
  }
  
  public static String fixForCloudscape(String sql)
  {
    sql = fixGeneric(BPMDataStoreService.DBMS_CLOUDSCAPE, sql);
    
    sql = StringUtils.replace(sql, "VARCHAR(255) FOR BIT DATA", "BIT VARYING(255)");
    sql = StringUtils.replace(sql, "BLOB(1M)", "LONG BIT VARYING");
    sql = StringUtils.replace(sql, "BLOB(2G) NOT LOGGED", "LONG BIT VARYING");
    
    return sql;
  }
  
  public static String fixForInformix(String sql)
  {
    sql = fixGeneric(BPMDataStoreService.DBMS_INFORMIX, sql);
    
    sql = StringUtils.replace(sql, "VARCHAR(255) FOR BIT DATA", "BYTE IN TABLE");
    sql = StringUtils.replace(sql, "VARCHAR(1024)", "LVARCHAR");
    sql = StringUtils.replace(sql, "VARCHAR(1000)", "LVARCHAR");
    sql = StringUtils.replace(sql, "VARCHAR(512)", "LVARCHAR");
    
    sql = StringUtils.replace(sql, "BLOB(1M)", "BLOB");
    sql = StringUtils.replace(sql, "BLOB(2G) NOT LOGGED", "BLOB");
    
    // map BIGINT to INT8
    sql = StringUtils.replace(sql, "BIGINT", "INT8");
    
    // drop the set-null delete actions
    sql = StringUtils.replace(sql, " ON DELETE SET NULL", "");
    
    // move the CONSTRAINT clauses to the end of their statements
    sql = moveWordsToEndOfStatement(sql, "CONSTRAINT", 1);
    
    // remove these indices
    sql = StringUtils.replace(sql, "? DROP INDEX IX410C;", "");
    sql = StringUtils.replace(sql, "? DROP INDEX IX320B;", "");
    sql = StringUtils.replace(sql, "? DROP INDEX IX320A;", "");
    sql = StringUtils.replace(sql, "? DROP INDEX IX40E;", "");
    sql = StringUtils.replace(sql, "? DROP INDEX IX20C;", "");
    // Each removal matches its exact text, spacing included, so any variation in the input leaves
    // that statement in place.
    sql = StringUtils.replace(sql, "CREATE INDEX IX20C ON APP_DESC ( PARENT_OID );", "");
    sql = StringUtils.replace(sql, "CREATE INDEX IX40E ON PORT_DESC ( APP_DESC_OID );", "");
    sql = StringUtils.replace(sql, "CREATE INDEX IX320A ON COMP_INST ( PAGE_INST_OID );", "");
    sql = StringUtils.replace(sql, "CREATE INDEX IX320B ON COMP_INST ( PORT_INST_OID );", "");
    sql = StringUtils.replace(sql, "CREATE INDEX IX410C ON CRED_SLOT ( SEGMENT_OID );", "");

    // shorten the resource name column
    sql = StringUtils.replace(sql, "RESOURCE_NAME VARCHAR(255) NOT NULL", "RESOURCE_NAME VARCHAR(130) NOT NULL");

    
    return sql;
  }
  
  public static String fixForSQLServer(String sql)
  {
    // Order matters: the two rewrites from SET NULL to CASCADE must run before the blanket rewrite
    // of the remaining SET NULL clauses, which would otherwise consume their text. The leading
    // blank in " DATE" keeps words that only end in DATE, such as UPDATE, untouched.
    sql = fixGeneric(BPMDataStoreService.DBMS_SQLSERVER, sql);
    
    sql = StringUtils.replace(sql, "VARCHAR(255) FOR BIT DATA", "VARBINARY(255)");
    sql = StringUtils.replace(sql, "BLOB(1M)", "IMAGE");
    sql = StringUtils.replace(sql, "BLOB(2G) NOT LOGGED", "IMAGE");
    sql = StringUtils.replace(sql, " DATE", " DATETIME");
    sql = StringUtils.replace(sql, "CREATE INDEX @@pcoschema@@.", "CREATE INDEX ");
    
    // these constraints do not cascade on delete
    sql = StringUtils.replace(sql,
      "CONSTRAINT FK20 FOREIGN KEY ( PARENT_OID ) REFERENCES APP_DESC ( OID ) ON DELETE CASCADE",
      "CONSTRAINT FK20 FOREIGN KEY ( PARENT_OID ) REFERENCES APP_DESC ( OID ) ON DELETE NO ACTION");
    sql = StringUtils.replace(sql,
      "CONSTRAINT FK40B FOREIGN KEY ( PARENT_OID ) REFERENCES PORT_DESC (OID) ON DELETE CASCADE",
      "CONSTRAINT FK40B FOREIGN KEY ( PARENT_OID ) REFERENCES PORT_DESC (OID) ON DELETE NO ACTION");
    sql = StringUtils.replace(sql,
      "CONSTRAINT FK280B FOREIGN KEY ( PARENT_OID ) REFERENCES PAGE_INST ( OID ) ON DELETE CASCADE",
      "CONSTRAINT FK280B FOREIGN KEY ( PARENT_OID ) REFERENCES PAGE_INST ( OID ) ON DELETE NO ACTION");
    sql = StringUtils.replace(sql,
      "CONSTRAINT FK320D FOREIGN KEY ( PARENT_OID ) REFERENCES COMP_INST ( OID ) ON DELETE CASCADE",
      "CONSTRAINT FK320D FOREIGN KEY ( PARENT_OID ) REFERENCES COMP_INST ( OID ) ON DELETE NO ACTION");
    sql = StringUtils.replace(sql,
      "CONSTRAINT FK320E FOREIGN KEY ( SHADOW_OID ) REFERENCES COMP_INST ( OID ) ON DELETE CASCADE",
      "CONSTRAINT FK320E FOREIGN KEY ( SHADOW_OID ) REFERENCES COMP_INST ( OID ) ON DELETE NO ACTION");
    sql = StringUtils.replace(sql,
      "CONSTRAINT FK300B FOREIGN KEY ( APP_INST_OID) REFERENCES APP_INST ( OID ) ON DELETE CASCADE",
      "CONSTRAINT FK300B FOREIGN KEY ( APP_INST_OID) REFERENCES APP_INST ( OID ) ON DELETE NO ACTION");
    
    // these constraints cascade instead of setting null
    sql = StringUtils.replace(sql,
      "CONSTRAINT FK520B FOREIGN KEY ( PORT_DESC_OID ) REFERENCES PORT_DESC ( OID ) ON DELETE SET NULL",
      "CONSTRAINT FK520B FOREIGN KEY ( PORT_DESC_OID ) REFERENCES PORT_DESC ( OID ) ON DELETE CASCADE");
    sql = StringUtils.replace(sql,
      "CONSTRAINT FK570B FOREIGN KEY ( PORT_INST_OID ) REFERENCES PORT_INST ( OID ) ON DELETE SET NULL",
      "CONSTRAINT FK570B FOREIGN KEY ( PORT_INST_OID ) REFERENCES PORT_INST ( OID ) ON DELETE CASCADE");
    
    // all remaining set-null actions become no action
    sql = StringUtils.replace(sql, " ON DELETE SET NULL", " ON DELETE NO ACTION");
    
    return sql;
  }
  
  /**
   * Moves each occurrence of 'word', together with the 'repetitions' words following it,
   * behind the rest of its statement (that is up to a comma on the same level, or up to
   * the closing parenthesis of the enclosing level).
   */
  private static String moveWordsToEndOfStatement(String sql, String word, int repetitions)
  {
    StringBuffer result = new StringBuffer();
    int wordPos = sql.indexOf(word);
    if (-1 == wordPos)
      return sql;
    int contentStart = 0;
    
    // In each pass, the text from wordPos to wordEnd is the moved span: the word plus its
    // following words. The rest of the statement runs from contentEnd, after skipping blanks, to
    // statementEnd. With moved span X and rest R, the output receives R, a space, then X.
    for (; -1 != wordPos ; wordPos = sql.indexOf(word, contentStart))
    {
      int wordEnd = StringUtils.findOccurence(sql, wordDelims, wordPos);
      for (int i = 0; i < repetitions; i++)
      {
        wordEnd = StringUtils.skipOccurences(sql, wordDelims, wordEnd);
        wordEnd = StringUtils.findOccurence(sql, wordDelims, wordEnd);
      }
      int contentEnd = StringUtils.skipOccurences(sql, wordDelims, wordEnd);
      int statementEnd = findEndOfStatementLevel(sql, contentEnd);
      // If no statement end is found, the loop stops and the remainder, including this occurrence,
      // is copied unchanged.
      if (-1 == statementEnd)
        break;
      
      result.append(sql.substring(contentStart, wordPos));
      result.append(sql.substring(contentEnd, statementEnd));
      result.append(' ');
      result.append(sql.substring(wordPos, wordEnd));
      // The next search starts at statementEnd, so occurrences inside the text just moved are not
      // processed again. The comma or ')' that ended the statement is copied with the following
      // text.
      contentStart = statementEnd;
    }
    result.append(sql.substring(contentStart));
    return result.toString();
  }
  
  /**
   * Returns the index of the first comma or ';' at nesting depth 0, or the index just past the last
   * non-blank before the first unmatched ')'. For "X Y  )" from 0 it returns 3. Returns -1 when
   * neither is found. Blanks before a comma are not trimmed.
   */
  private static int findEndOfStatementLevel(String sql, int pos)
  {
    // start bounds the backward trim, so the result never falls before the initial position.
    int start = pos;
    if (pos < 0)
      pos = 0;
    
    // Tracks the depth of parentheses opened since pos. A comma or semicolon ends the statement
    // only at depth 0.
    int inEnvelopment = 0;
    while (pos < sql.length())
    {
      char current = sql.charAt(pos);
      if (inEnvelopment == 0 && (current == ',' || current == ';'))
        return pos;
      if (current == '(') 
      {
        ++inEnvelopment; ++pos;
      }  
      else if (current == ')') 
      {
        if (--inEnvelopment < 0) 
        {
          // we have reached the outer level
          // find the last letter before the parentheses
          // id est eliminate any intermendiate blanks...
          char last = sql.charAt(pos-1);
          while (pos > start && wordDelims.indexOf(last) > -1)
          {
            --pos;
            last = sql.charAt(pos-1);
          }
      
          return pos;          
        }
        ++pos;
      }
      else
        ++pos;
    }
    return -1;
  }

}
