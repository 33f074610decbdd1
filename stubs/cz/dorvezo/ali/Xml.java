// Stand-in for the softphone SDK's XML node class (outside code that can't be had): a plain
// element tree with attributes, child values and a small parser.
package cz.dorvezo.ali;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class Xml implements Cloneable {
  private final String name;
  private String value;
  private final Map<String, String> attributes = new LinkedHashMap<>();
  private final List<Xml> children = new ArrayList<>();

  public Xml(String name) { this.name = name; }

  public Xml(String name, String value) { this(name); this.value = value; }

  public String getName() { return name; }

  public String getValue() { return value; }

  public void setAttribute(String key, String v) { attributes.put(key, v); }

  public String getAttribute(String key) { return attributes.get(key); }

  public Xml getChild(String childName) {
    for (Xml child : children) if (child.name.equals(childName)) return child;
    return null;
  }

  public String getChildValue(String childName) {
    Xml child = getChild(childName);
    return child == null ? null : child.value;
  }

  public void setChildValue(String childName, String v) {
    Xml child = getChild(childName);
    if (child == null) children.add(new Xml(childName, v)); else child.value = v;
  }

  @Override
  public Xml clone() {
    Xml copy = new Xml(name, value);
    copy.attributes.putAll(attributes);
    for (Xml child : children) copy.children.add(child.clone());
    return copy;
  }

  public static Xml toXml(String name, Map<String, String> values) {
    Xml xml = new Xml(name);
    for (Map.Entry<String, String> e : values.entrySet()) xml.setChildValue(e.getKey(), e.getValue());
    return xml;
  }

  public static Xml parse(String text) {
    if (text == null) return null;
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new InputSource(new StringReader(text))).getDocumentElement();
      return fromElement(root);
    } catch (Exception e) {
      return null;
    }
  }

  private static Xml fromElement(Element element) {
    Xml xml = new Xml(element.getTagName());
    for (int i = 0; i < element.getAttributes().getLength(); i++) {
      Node a = element.getAttributes().item(i);
      xml.setAttribute(a.getNodeName(), a.getNodeValue());
    }
    StringBuilder text = new StringBuilder();
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) xml.children.add(fromElement((Element) n));
      else if (n.getNodeType() == Node.TEXT_NODE) text.append(n.getNodeValue());
    }
    String t = text.toString().trim();
    xml.value = t.isEmpty() ? null : t;
    return xml;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("<").append(name);
    for (Map.Entry<String, String> a : attributes.entrySet()) sb.append(' ').append(a.getKey()).append("=\"").append(a.getValue()).append('"');
    sb.append('>');
    if (value != null) sb.append(value);
    for (Xml child : children) sb.append(child);
    return sb.append("</").append(name).append('>').toString();
  }
}
