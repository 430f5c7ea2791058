/*
 * Shows LNB information in a fixed layout with three sections, each holding a header and an info
 * text inside a container, plus an OK button. setSection1 to setSection3 each fill one section
 * through setSection, which hides every part that is empty. setInfo is a shorthand for section 1
 * with no header.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

// -------------------------------------------------------------------------------------------------
public class LnbInfoDialog extends BaseDialog
{
  /**
   * Keeps the inflated view so the section setters can find their views after construction.
   */
  View infoView = null;

  // -----------------------------------------------------------------------------------------------
  public LnbInfoDialog(final Activity a, final String title)
  {
    super(a);

    this.infoView = this.inflater.inflate(LayoutIds.popup_lnb_settings_info, null);
    this.builder.setView(this.infoView);

    this.builder.setTitle(title);
    this.builder.setPositiveButton(android.R.string.ok, this);

    this.infoView.findViewById(ViewIds.title);
  }

 // -----------------------------------------------------------------------------------------------
  protected void setSection(final int layoutId, final int headerId, final int infoId, final String header, final String info)
  {
    // header and info must be non-null, because their lengths are read, and a view missing from
    // the layout is skipped. For example, header "" with info "Text" hides the header, shows the
    // info and keeps the container visible.
    TextView headView = (TextView) this.infoView.findViewById(headerId);
    if (null != headView)
    {
      headView.setText(header);
      headView.setVisibility(header.length() > 0 ? View.VISIBLE : View.GONE);
    }

    TextView infoView2 = (TextView) this.infoView.findViewById(infoId);
    if (null != infoView2)
    {
      infoView2.setText(info);
      infoView2.setVisibility(info.length() > 0 ? View.VISIBLE : View.GONE);
    }

    LinearLayout layout = (LinearLayout) this.infoView.findViewById(layoutId);
    // The container stays visible if either text is non-empty; two empty strings hide the whole
    // section.
    if (null != layout) layout.setVisibility((header.length() > 0 || info.length() > 0) ? View.VISIBLE : View.GONE);
  }

  // -----------------------------------------------------------------------------------------------
  public void setInfo(final String info)
  {
    // The empty header hides the section 1 header, so only the info text shows.
    setSection1("", info);
  }

  // -----------------------------------------------------------------------------------------------
  public void setSection1(final String header, final String info)
  {
    setSection(ViewIds.layout_section_1, ViewIds.head_section_1, ViewIds.info_section_1, header, info);
  }

  // -----------------------------------------------------------------------------------------------
  public void setSection2(final String header, final String info)
  {
    setSection(ViewIds.layout_section_2, ViewIds.head_section_2, ViewIds.info_section_2, header, info);
  }

  // -----------------------------------------------------------------------------------------------
  public void setSection3(final String header, final String info)
  {
    setSection(ViewIds.layout_section_3, ViewIds.head_section_3, ViewIds.info_section_3, header, info);
  }
}
