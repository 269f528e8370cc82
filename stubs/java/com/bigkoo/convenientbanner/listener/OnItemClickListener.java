// Stand-in for ConvenientBanner's OnItemClickListener (not served): told the data position of the tapped page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
