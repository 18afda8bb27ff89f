/*
 * Wraps a DOM Document together with cursor state so XML can be read through XPath and built
 * through chained calls. Reading starts with openXml or openXmlFile; readNode then stores the
 * matched list and selects one node, which the getters read, and setStartNodeSearch narrows where
 * path-based lookups start. Building starts with initDocumentXml: appendRootNode descends into a
 * new parent, appendNode and the add and set methods fill the current node, and precedingRootNode
 * climbs back up. Most mutators return this for chaining, and failures are logged and swallowed,
 * leaving false, null or the previous state.
 */
package it.zalderix.multimedia.vocal.toolkit;

import it.zalderix.multimedia.vocal.logger.FenixLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class toolKitXML {

  private Logger logger = FenixLogger.getInstanceLogger(this);
  
  /**
   * Document that every read and build method works on; null until opened, created or set.
   */
  private Document    xml_doc         = null;
  /**
   * Context node for readNode(String...); when null the whole document is searched.
   */
  private Node        xml_node_search = null;
  /**
   * Currently selected node: set by readNode, getNode(int), appendNode(String) and setNode, and
   * read by the value, name and attribute methods.
   */
  private Node        xml_node        = null;
  /**
   * Current parent for building; appendRootNode moves it down and precedingRootNode moves it up.
   */
  private Node        xml_root_node   = null;
  /**
   * Result of the last successful XPath lookup.
   */
  private NodeList    xml_nodelist    = null;
  /**
   * Target path for saveXML(); openXmlFile also stores it.
   */
  private String      file_xml        = null;

  public toolKitXML() {
    this((Document) null);
  }

  public toolKitXML(Document doc) {
    setDocument(doc);
  }

  public toolKitXML(Node node) {
    // Takes the node's owner document, so later lookups and text creation work on the same tree; a
    // null node leaves both null.
    this(((node != null) ? node.getOwnerDocument() : null), node);
  }

  public toolKitXML(NodeList nodelist) {
    // The document is taken from the first item; a null or empty list leaves the document null.
    this(((nodelist != null) && (nodelist.getLength() > 0) ? nodelist.item(0).getOwnerDocument() : null), nodelist);
  }

  public toolKitXML(Document doc, Node node) {
    setDocument(doc);
    setNode(node);
  }

  public toolKitXML(Document doc, NodeList nodelist) {
    setDocument(doc);
    setNodeList(nodelist);
  }

  public boolean openXml(String xml) {
    boolean ret = false;
    // The document is cleared first, so after a failure it is null rather than the previous tree;
    // blank input returns false without logging.
    xml_doc = null;
    if((xml != null) && !xml.trim().equals("")) {
      try {
        DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
        // niente entita' o DTD esterni...
        fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
        fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        fact.setIgnoringElementContentWhitespace(true);
        // With coalescing off, CDATA sections stay as their own nodes instead of being merged into
        // the surrounding text.
        fact.setCoalescing(false);
        xml_doc = fact.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        // normalize merges adjacent text nodes, so a text value comes back as a single node.
        xml_doc.getDocumentElement().normalize();
        ret = true;
      }
      catch(Exception ex) {
        logger.severe(ex.getLocalizedMessage());
      }
    }
    return ret;
  }

  public boolean openXmlFile(String path_file) {
    boolean ret = false;
    // The path is stored before parsing, so a later saveXML() writes here even if the parse fails.
    file_xml = path_file;
    xml_doc = null;
    if((path_file != null) && !path_file.trim().equals("")) {
      try {
        DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
        // niente entita' o DTD esterni...
        fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
        fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        fact.setIgnoringElementContentWhitespace(true);
        // parse(String) treats the argument as a URI.
        xml_doc = fact.newDocumentBuilder().parse(path_file);
        xml_doc.getDocumentElement().normalize();
        ret = true;
      }
      catch(FileNotFoundException fnfe) {
        logger.warning("File non trovato: " + path_file);
      }
      catch(Exception ex) {
        logger.severe(ex.getLocalizedMessage());
      }
    }
    return ret;
  }

  /**
   * Context used by readNode(String...) until cleared; clearStartNodeSearch returns to searching
   * the whole document.
   */
  public toolKitXML setStartNodeSearch(Node node_start) {
    xml_node_search = node_start;
    return this;
  }

  public toolKitXML clearStartNodeSearch() {
    return setStartNodeSearch(null);
  }

  public toolKitXML readNode(Node node_start, String path, int index, QName name) {
    // Evaluates relative to node_start rather than the stored search start. A null start or a
    // blank path leaves the list and the selection unchanged, and a bad expression is logged with
    // both left as they were.
    if((node_start != null) && (path != null) && !path.trim().equals("")) {
      try {
        XPath xp = XPathFactory.newInstance().newXPath();
        XPathExpression xp_exp = xp.compile(path);
        xml_nodelist = (NodeList) xp_exp.evaluate(node_start, XPathConstants.NODESET);
        getNode(index);
      }
      catch(XPathExpressionException ex) {
        logger.severe(ex.getLocalizedMessage());
      }
    }
    return this;
  }

  public toolKitXML readNode(Node node_start, String path, int index) {
    return readNode(node_start, path, index, XPathConstants.NODESET);
  }

  public toolKitXML readNode(Node node_start, String path) {
    return readNode(node_start, path, 0);
  }

  public toolKitXML readNode(String path, int index, QName name) {
    if((xml_doc != null) && (path != null) && !path.trim().equals("")) {
      try {
        XPath xp = XPathFactory.newInstance().newXPath();
        XPathExpression xp_exp = xp.compile(path);
        // The result is cast to NodeList, so name must ask for a node set; any other kind fails
        // the cast, which the catch logs, keeping the previous list. For example, path "item" with
        // xml_node_search on a list element finds only that element's item children.
        xml_nodelist = (NodeList) xp_exp.evaluate(((xml_node_search != null) ? xml_node_search : xml_doc), name);
        getNode(index);
      }
      catch(Exception ex) {
        logger.severe(ex.getLocalizedMessage());
      }
    }
    return this;
  }

  public toolKitXML readNode(String path, int index) {
    return readNode(path, index, XPathConstants.NODESET);
  }

  public toolKitXML readNode(String path) {
    return readNode(path, 0);
  }

  public Node getNodeRoot() {
    return xml_root_node;
  }

  public Node getNode() {
    return xml_node;
  }

  public Node getNode(int index) {
    if((xml_nodelist != null) && (xml_nodelist.getLength() > 0)) {
      // NodeList.item returns null for an out-of-range index, e.g. index 5 on three matches; an
      // empty list also clears the selection.
      xml_node = xml_nodelist.item(index);
    }
    else {
      xml_node = null;
    }
    return xml_node;
  }

  public NodeList getNodeList() {
    return xml_nodelist;
  }

  public String getNodeValue() {
    if(xml_node != null) {
      // When the selected node has a following sibling, that sibling's value is returned instead
      // of the node's own; element nodes have a null value, and the empty string comes back only
      // when nothing is selected.
      if(xml_node.getNextSibling() != null) {
        return xml_node.getNextSibling().getNodeValue();
      }
      else {
        return xml_node.getNodeValue();
      }
    }
    return "";
  }

  public String getNodeName() {
    String ret = "";
    if(xml_node != null) {
      ret = xml_node.getNodeName();
      // A text node, e.g. from a path ending in text(), reports the name of its parent element
      // instead.
      if(ret.equals("#text") == true) {
        ret = xml_node.getParentNode().getNodeName();
      }
    }
    return ret;
  }

  public String getFirstChildNodeValue() {
    String ret = "";
    if((xml_node != null) && (xml_node.getFirstChild() != null)) {
      // Can return null when the first child is an element rather than text.
      ret = xml_node.getFirstChild().getNodeValue();
    }
    return ret;
  }

  public String getFirstChildNodeValueNotNull() {
    String ret = "";
    if((xml_node != null) && (xml_node.getFirstChild() != null)) {
      Node child = null;
      NodeList childNodes = xml_node.getChildNodes();
      for(int i = 0; i < childNodes.getLength(); i++) {
        child = childNodes.item(i);
        // Skips children whose value is null, as for elements, or holds only line breaks and
        // spaces; e.g. a line break plus spaces followed by "abc" gives "abc". The value found is
        // returned untrimmed.
        if((child.getNodeValue() != null) && (child.getNodeValue().replaceAll("\n", "").trim().length() > 0)) {
          ret = child.getNodeValue();
          break;
        }
      }
    }
    return ret;
  }

  public String getAttributeValue(String name) {
    String ret = null;
    // Returns null, not an empty string, when nothing is selected, the node has no attribute map,
    // or the attribute is absent.
    if((xml_node != null) && (xml_node.getAttributes() != null) && (xml_node.getAttributes().getNamedItem(name) != null)) {
      ret = xml_node.getAttributes().getNamedItem(name).getTextContent();
    }
    return ret;
  }

  public int getSizeNodeList() {
    return (xml_nodelist == null) ? 0 : xml_nodelist.getLength();
  }

  /**
   * Metodo che crea un nuovo documento XML...
   */
  public boolean initDocumentXml() {
    try {
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      // Only xml_doc is replaced; the node cursors keep whatever they pointed to before.
      xml_doc = docBuilder.newDocument();
      xml_doc.setXmlVersion("1.0");
    }
    catch(ParserConfigurationException e) {
      logger.severe(e.getLocalizedMessage());
      xml_doc = null;
    }
    return (xml_doc != null);
  }

  public toolKitXML appendRootNode(String tag_name) {
    // The first call creates the document element; later calls create a child of the current root
    // and move the root cursor onto it, e.g. appendRootNode("a").appendRootNode("b") gives
    // <a><b/></a> with the cursor on b. xml_doc must already exist.
    if(xml_root_node == null) {
      xml_root_node = xml_doc.createElement(tag_name);
      xml_doc.appendChild(xml_root_node);
    }
    else {
      Node prec = xml_root_node;
      // Creo il nodo...
      xml_root_node = xml_doc.createElement(tag_name);
      // Aggiungo il nodo...
      prec.appendChild(xml_root_node);
    }
    return this;
  }

  /**
   * Same descent as the String form, but with a supplied node, which must belong to xml_doc or the
   * DOM rejects the append.
   */
  public toolKitXML appendRootNode(Node node_root) {
    if(xml_root_node == null) {
      xml_root_node = node_root;
      xml_doc.appendChild(xml_root_node);
    }
    else {
      Node prec = xml_root_node;
      xml_root_node = node_root;
      // Aggiungo il nodo...
      prec.appendChild(xml_root_node);
    }
    return this;
  }

  /**
   * Adds the node under the current root without changing the selected node.
   */
  public toolKitXML appendNode(Node node) {
    // Aggiungo il nodo...
    xml_root_node.appendChild(node);
    return this;
  }

  /**
   * Creates an element under the current root and selects it, so the following addAttributeNode
   * and addValueNode calls fill it.
   */
  public toolKitXML appendNode(String tag_name) {
    // creo il nodo...
    xml_node = xml_doc.createElement(tag_name);
    // aggiungo il nodo...
    xml_root_node.appendChild(xml_node);
    return this;
  }

  public toolKitXML addAttributeNode(String name, String value) {
    // A null name or value is skipped; the selected node must be an Element for the cast.
    if((name != null) && (value != null)) {
      ((Element) xml_node).setAttribute(name, value);
    }
    return this;
  }

  public toolKitXML addAttributeRootNode(String name, String value) {
    if((name != null) && (value != null)) {
      ((Element) xml_root_node).setAttribute(name, value);
    }
    return this;
  }

  public toolKitXML addValueNode(String value) {
    // Each call appends a new text node, so two calls leave two text children.
    if(value != null) {
      xml_node.appendChild(xml_doc.createTextNode(value));
    }
    return this;
  }

  public toolKitXML addValueRootNode(String value) {
    if(value != null) {
      xml_root_node.appendChild(xml_doc.createTextNode(value));
    }
    return this;
  }

  public toolKitXML precedingRootNode() {
    // Moves the root cursor to its parent and selects that parent's first child, e.g. with
    // <a><b><c/></b></a> and the root on b, the root becomes a and the selection becomes b.
    xml_root_node = xml_root_node.getParentNode();
    xml_node = xml_root_node.getFirstChild();
    return this;
  }

  public Document getXmlDocument() {
    return xml_doc;
  }

  public String getXmlDocumentString(boolean indent) {
    String ret = null;
    try {
      Transformer trans = TransformerFactory.newInstance().newTransformer();
      StringWriter sw = new StringWriter();
      StreamResult result = new StreamResult(sw);
      DOMSource source = new DOMSource(xml_doc);
      // The output declares ISO-8859-1; with indent true, the Apache indent-amount property asks
      // for four spaces per level. Returns null on any failure.
      trans.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
      if(indent == true) {
        trans.setOutputProperty(OutputKeys.INDENT, "yes");
        trans.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
      }
      trans.transform(source, result);
      ret = sw.toString();
    }
    catch(Exception e) {
      logger.severe(e.getLocalizedMessage());
    }
    return ret;
  }

  public String getXmlDocumentString() {
    return getXmlDocumentString(false);
  }

  public toolKitXML setDocument(Document doc) {
    xml_doc = doc;
    return this;
  }

  public toolKitXML setValueNode(String value) {
    if(xml_node != null) {
      // Only the first child is replaced, e.g. <n>x<b/></n> with value y becomes <n>y<b/></n>;
      // further children stay.
      if(xml_node.getFirstChild() != null) {
        xml_node.replaceChild(xml_doc.createTextNode(value), xml_node.getFirstChild());
      }
      else {
        xml_node.appendChild(xml_doc.createTextNode(value));
      }
    }
    return this;
  }

  public toolKitXML setValueNodeCDATA(String value) {
    if(xml_node != null) {
      // Follows the same rule as setValueNode, but writes a CDATA section.
      if(xml_node.getFirstChild() != null) {
        xml_node.replaceChild(xml_doc.createCDATASection(value), xml_node.getFirstChild());
      }
      else {
        xml_node.appendChild(xml_doc.createCDATASection(value));
      }
    }
    return this;
  }

  public toolKitXML setNode(Node node) {
    xml_node = node;
    return this;
  }

  public toolKitXML setNodeRoot(String path) {
    // readNode also overwrites xml_nodelist and the selection; if the lookup does not run or fails
    // (blank path, no document), the previously selected node becomes the root.
    return setNodeRoot(readNode(path, 0).getNode());
  }

  public toolKitXML setNodeRoot(Node node) {
    xml_root_node = node;
    return this;
  }

  public toolKitXML setNodeList(NodeList nodelist) {
    xml_nodelist = nodelist;
    return this;
  }

  public toolKitXML saveXML(String path_file) {
    file_xml = path_file;
    return saveXML();
  }

  public toolKitXML saveXML() {
    // Needs both a document and a path; otherwise nothing is written.
    if((xml_doc != null) && (file_xml != null)) {
      try {
        TransformerFactory transformer_factory = TransformerFactory.newInstance();
        Transformer transformer = transformer_factory.newTransformer();
        DOMSource source = new DOMSource(xml_doc);
        File f = new File(file_xml);
        // creo la directory se non esiste...
        File d = f.getParentFile();
        // Missing parent folders are created; a bare file name has no parent and skips this step.
        if(d != null) {
          d.mkdirs();
        }
        f.createNewFile();
        StreamResult result = new StreamResult(f);
        // Written without indentation, unlike getXmlDocumentString(true).
        transformer.transform(source, result);
      }
      catch(IOException | TransformerException e) {
        logger.severe(e.getLocalizedMessage());
      }
    }
    return this;
  }

  public toolKitXML moveNodePosition(String expression, int pos_1, int pos_2) {
    if((xml_doc != null) && (expression != null) && !expression.trim().equals("") && (pos_1 >= 0) && (pos_2 >= 0)) {
      // The lookup goes through readNode, so it honours xml_node_search and also moves the
      // selection to the first match.
      NodeList nodes = readNode(expression).getNodeList();
      Node nodeo = nodes.item(pos_1);
      Node noded = nodes.item(pos_2);
      // A deep clone of the pos_1 node is inserted before the pos_2 node and the original is then
      // removed, e.g. siblings A,B,C with (0, 2) give B,A,C and with (2, 0) give C,A,B. Both
      // indices must be below the match count, or item returns null and the next call throws. The
      // moved node is a copy, so references to the original point to a detached node.
      Node nodec = nodeo.cloneNode(true);
      noded.getParentNode().insertBefore(nodec, noded);
      nodeo.getParentNode().removeChild(nodeo);
    }
    return this;
  }

  public toolKitXML removeChildsNode(String expression) {
    if((xml_doc != null) && (expression != null) && !expression.trim().equals("")) {
      NodeList nodes = readNode(expression).getNodeList();
      Node nodec = null;
      for(int i = 0; i < nodes.getLength(); i++) {
        nodec = nodes.item(i);
        // Each matched node itself is detached from its parent, together with its subtree.
        nodec.getParentNode().removeChild(nodec);
      }
    }
    return this;
  }

}
