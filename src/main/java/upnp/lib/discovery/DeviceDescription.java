package upnp.lib.discovery;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.net.URL;

import xmlparse.XmlParser;

/**
 * The UPnP device description that an SSDP LOCATION header points to. parse() never returns null:
 * fields it cannot read stay empty (port 0), so a failed fetch yields an empty device type.
 */
public class DeviceDescription extends DefaultHandler {
	public String	deviceType		= "";
	public String	friendlyName	= "";
	public String	manufacturer	= "";
	public String	model			= "";
	public String	serialNumber	= "";
	/** host and port of the description's URLBase, or of the LOCATION url when it has none */
	public String	serverAddress	= "";
	public int		serverPort		= 0;

	private String			urlBase	= "";
	private StringBuilder	text	= new StringBuilder();

	public static DeviceDescription parse(String url) {
		DeviceDescription description = new DeviceDescription();
		XmlParser.getInstance().parse(url, description);
		try {
			URL base = new URL((0 < description.urlBase.length()) ? description.urlBase : url);
			description.serverAddress = base.getHost();
			description.serverPort = (-1 != base.getPort()) ? base.getPort() : base.getDefaultPort();
		} catch (Exception ex) {
			// not a url: no server address
		}
		return description;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String name = qName.substring(qName.indexOf(':') + 1);
		String value = text.toString().trim();
		// the first occurrence wins: embedded devices come after the root device's own fields
		if ("deviceType".equals(name) && deviceType.isEmpty()) {
			deviceType = value;
		} else if ("friendlyName".equals(name) && friendlyName.isEmpty()) {
			friendlyName = value;
		} else if ("manufacturer".equals(name) && manufacturer.isEmpty()) {
			manufacturer = value;
		} else if ("modelName".equals(name) && model.isEmpty()) {
			model = value;
		} else if ("serialNumber".equals(name) && serialNumber.isEmpty()) {
			serialNumber = value;
		} else if ("URLBase".equals(name)) {
			urlBase = value;
		}
		text.setLength(0);
	}
}
