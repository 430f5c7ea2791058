/*
 * Edits a NetworkConfig through a DHCP switch and five address fields: IP, gateway, subnet mask
 * and two DNS servers. All start from the given config and share the IP address input filters. The
 * address fields are editable only while DHCP is off; updateFieldsEnabled sets that at
 * construction, and the switch listener is bound to this dialog. After OK the caller passes a
 * config to save, which writes the dialog's values into it and marks it dirty when something
 * changed.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.NetworkConfig;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.util.ArrayAdapters;

// -------------------------------------------------------------------------------------------------
public class NetworkSettingsDialog extends BaseDialog
{
  /**
   * Checked means DHCP; its state decides both which fields are editable and which values save
   * writes.
   */
  protected Switch dhcpSwitch;
  protected EditText ipAddressField;
  protected EditText gatewayField;
  protected EditText subnetMaskField;
  protected EditText dnsServer1Field;
  protected EditText dnsServer2Field;

  // -----------------------------------------------------------------------------------------------
  public NetworkSettingsDialog(final Activity a, final NetworkConfig netConfig)
  {
    super(a);

    this.builder.setTitle(a.getString(StringRes.ns4sat_network_settings_change));

    // AppConfig.isLargeScreen() chooses between the tablet and phone layouts; both must hold every
    // view id looked up below.
    int layout = AppConfig.isLargeScreen() ? LayoutIds.popup_network_settings_tablet : LayoutIds.popup_network_settings_phone;

    final View view = this.inflater.inflate(layout, null);
    this.builder.setView(view);

    this.builder.setPositiveButton(android.R.string.ok, this);
    this.builder.setNegativeButton(android.R.string.cancel, this);

    this.dhcpSwitch = (Switch) view.findViewById(ViewIds.dhcp_switch);
    this.dhcpSwitch.setChecked(netConfig.dhcp);
    // The listener is bound to this dialog so a toggle can reach its fields.
    this.dhcpSwitch.setOnCheckedChangeListener(new DhcpSwitchListener(this));

    // One filter array is shared by all five fields.
    final InputFilter[] ipFilter = ArrayAdapters.getIpAddressFilters();

    this.ipAddressField = (EditText)view.findViewById(ViewIds.ipaddress_text);
    this.ipAddressField.setText(netConfig.ipAddress);
    this.ipAddressField.setFilters(ipFilter);

    this.gatewayField = (EditText)view.findViewById(ViewIds.gateway_text);
    this.gatewayField.setText(netConfig.gateway);
    this.gatewayField.setFilters(ipFilter);

    this.subnetMaskField = (EditText)view.findViewById(ViewIds.subnetmask_text);
    this.subnetMaskField.setText(netConfig.netmask);
    this.subnetMaskField.setFilters(ipFilter);

    this.dnsServer1Field = (EditText)view.findViewById(ViewIds.dns_server_1_text);
    this.dnsServer1Field.setText(netConfig.dnsPrimary);
    this.dnsServer1Field.setFilters(ipFilter);

    this.dnsServer2Field = (EditText)view.findViewById(ViewIds.dns_server_2_text);
    this.dnsServer2Field.setText(netConfig.dnsSecondary);
    this.dnsServer2Field.setFilters(ipFilter);

    // Sets the initial enabled state from the switch, which was already set from netConfig.dhcp
    // above.
    updateFieldsEnabled();
  }

  // -----------------------------------------------------------------------------------------------
  public boolean save(final NetworkConfig netConfig)
  {
    // A null config counts as failure and nothing is written.
    if (null == netConfig) return false;

    // Snapshot of the values before editing, used below to decide whether anything changed.
    final NetworkConfig netConfig2 = new NetworkConfig(netConfig);

    netConfig.dhcp = this.dhcpSwitch.isChecked();

    // With DHCP on, the address fields are not copied, so the config keeps its earlier static
    // values.
    if (false == netConfig.dhcp)
    {
      netConfig.ipAddress = this.ipAddressField.getText().toString();
      netConfig.gateway = this.gatewayField.getText().toString();
      netConfig.netmask = this.subnetMaskField.getText().toString();
      netConfig.dnsPrimary = this.dnsServer1Field.getText().toString();
      netConfig.dnsSecondary = this.dnsServer2Field.getText().toString();
    }

    // Overwritten on every save, so a save in which isDifferentFrom finds no change sets dirty to
    // false even if it was true before.
    netConfig.dirty = netConfig.isDifferentFrom(netConfig2);

    return true;
  }

  // -----------------------------------------------------------------------------------------------
  protected void updateFieldsEnabled()
  {
    // Each field is editable exactly when the switch is off.
    this.ipAddressField.setEnabled(false == this.dhcpSwitch.isChecked());
    this.gatewayField.setEnabled(false == this.dhcpSwitch.isChecked());
    this.subnetMaskField.setEnabled(false == this.dhcpSwitch.isChecked());
    this.dnsServer1Field.setEnabled(false == this.dhcpSwitch.isChecked());
    this.dnsServer2Field.setEnabled(false == this.dhcpSwitch.isChecked());
  }
}
