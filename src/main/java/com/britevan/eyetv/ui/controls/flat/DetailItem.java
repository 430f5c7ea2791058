/*
 * Creates a preference row with no widget; the child flag chooses between the child and
 * information layouts.
 */
package com.britevan.eyetv.ui.controls.flat;

import com.britevan.eyetv.LayoutIds;

public class DetailItem extends InfoItem {

  public DetailItem(long id, String title, String summary,
                  int iconResource, String iconText,
                  boolean selected, boolean child) {
    super(child ? LayoutIds.preference_child_holo
                : LayoutIds.preference_information_holo,
        id, title, summary, iconResource, iconText, selected, 0);
  }
}
