package com.britevan.eyetv.portablelib.genericdevice.properties;

import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.portablelib.genericdevice.info.IntProperty;
import com.britevan.eyetv.portablelib.genericdevice.info.TunerDeviceInfo;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;

import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A device property as the tuner reports it, parsed from its XML:
 * {@code <property id="N" type="int|string|channelsets|tunerstatus"><value>..</value></property>}.
 * Channel sets, tuner status and the numeric properties get their own subclasses.
 */
public class DeviceInfo {
    protected int propertyId;
    protected String xml;
    protected String value = "";

    protected DeviceInfo(int propertyId, String xml) {
        this.propertyId = propertyId;
        this.xml = (xml != null) ? xml : "";
    }

    /**
     * Parses the property; missing or broken XML gives a property without value (never null).
     */
    public static DeviceInfo fromXml(int propertyId, String xml) {
        Element root = parse(xml);
        String type = (root != null) ? root.getAttribute("type") : "";
        DeviceInfo info;
        if ((propertyId == DeviceProperties.CHANNEL_SETS) || "channelsets".equals(type)) {
            info = new ChannelSetsProperty(propertyId, xml);
        } else if ((propertyId == DeviceProperties.TUNER_STATUS) || "tunerstatus".equals(type)) {
            info = new TunerDeviceInfo(propertyId, xml);
        } else if ((propertyId == DeviceProperties.SIGNAL_QUALITY) || (propertyId == DeviceProperties.BATTERY_LEVEL)
                || (propertyId == DeviceProperties.CHARGING_STATE) || "int".equals(type)) {
            info = new IntProperty(propertyId, xml);
        } else {
            info = new DeviceInfo(propertyId, xml);
        }
        if (root != null) {
            info.read(root);
        }
        return info;
    }

    protected static Element parse(String xml) {
        if ((xml == null) || (xml.trim().length() == 0)) {
            return null;
        }
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            ServerReporter.logException("DeviceInfo", e);
            return null;
        }
    }

    /**
     * Reads the property's value from its parsed XML.
     */
    protected void read(Element root) {
        org.w3c.dom.NodeList values = root.getElementsByTagName("value");
        value = (values.getLength() > 0) ? values.item(0).getTextContent() : root.getTextContent();
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getXml() {
        return xml;
    }

    /**
     * The value as text (for a settings device, its JSON).
     */
    public String getStringValue() {
        return value;
    }

    /**
     * The name of a property id among DeviceProperties' constants, or its number.
     */
    public static String getPropertyName(int propertyId) {
        for (Field field : DeviceProperties.class.getFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && (field.getType() == int.class)
                        && (field.getInt(null) == propertyId)) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // not readable: try the next one
            }
        }
        return String.valueOf(propertyId);
    }

    /**
     * The "ID" string a property has in the device's JSON settings.
     */
    public static String getIdString(int propertyId) {
        return String.valueOf(propertyId);
    }

    /**
     * The property id of a JSON "ID" string (a number or a DeviceProperties name); -1 if unknown.
     */
    public static int parsePropertyId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            try {
                Field field = DeviceProperties.class.getField(id.trim());
                return field.getInt(null);
            } catch (Exception e2) {
                return -1;
            }
        }
    }

    @Override
    public String toString() {
        return getPropertyName(propertyId) + "=" + value;
    }
}
