/*
 * Holds one lazily created SAX parser that is set not to resolve external entities. It parses a
 * document named by a URI string with a handler supplied by the caller. SAX and I/O errors are
 * logged instead of thrown, so callers see only what the handler collected.
 */
package xmlparse;

import com.britevan.eyetv.ServerReporter;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser {
 
   private static XmlParser instance = null;
   private SAXParser parser;


   /**
    * If the parser rejects the entity features, creation still goes ahead with the parser's
    * default settings.
    */
   private XmlParser() {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      try
      {
         // Do not resolve external entities in parsed documents
         factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
         factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
      }
      catch (Exception e)
      {
         // Parser does not support these features; keep its defaults
      }
      try
      {
         // If creation fails, the exception is logged and the parser field is left unset.
         parser = factory.newSAXParser();
      }
      catch (ParserConfigurationException e)
      {
  ServerReporter.logException( "Parser", e );

      }
      catch (SAXException e)
      {
  ServerReporter.logException( "Parser", e );
      }
   }
  
   public static XmlParser getInstance() {
      if (instance == null) {
         instance = new XmlParser();
      }
      return instance;
   }
   
   public void parse(String resourceName, DefaultHandler handler) {
      try {
         // The string is treated as a system ID URI, not as XML text.
         parser.parse(resourceName, handler);
      } catch (SAXException e) {
    ServerReporter.logException( "Parser", e );
      } catch (IOException e) {
    ServerReporter.logException( "Parser", e );
      }
   }
   
}
