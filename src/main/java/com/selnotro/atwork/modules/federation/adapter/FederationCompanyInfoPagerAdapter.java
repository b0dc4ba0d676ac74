/*
 * Pages one FederationCompanyInfoPagerView per company of a federation user and supplies matching
 * tab views labelled with the company names. refreshData swaps in the user and companies but does
 * not notify, so the caller must call notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, that call then rebuilds every page.
 */
package com.selnotro.atwork.modules.federation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.component.viewPager.AdjustHeightViewPager;
import com.selnotro.atwork.infrastructure.model.federation.FederationCompany;
import com.selnotro.atwork.infrastructure.model.federation.FederationUser;
import com.selnotro.atwork.modules.federation.component.FederationCompanyInfoPagerView;

import java.util.List;

public class FederationCompanyInfoPagerAdapter extends PagerAdapter {

    private List<FederationCompany> mFederationCompanies;
    private Fragment mFragment;
    private FederationUser mFederationUser;


    public FederationCompanyInfoPagerAdapter(Fragment fragment, FederationUser federationUser) {
        mFragment = fragment;
        refreshData(federationUser);
    }



    /**
     * federationUser must be non-null. A null company list is allowed, and getCount treats it as
     * zero pages.
     */
    public void refreshData(FederationUser federationUser) {
        mFederationUser = federationUser;
        mFederationCompanies = federationUser.getCompanies();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is created with the fragment's activity as its context, so the fragment must be
        // attached.
        FederationCompanyInfoPagerView item = new FederationCompanyInfoPagerView(mFragment.getActivity());
        FederationCompany company = mFederationCompanies.get(position);
        item.refreshData(mFederationUser, company);
        // The tag is AdjustHeightViewPager.TAG followed by the position; for example, position 2
        // gives TAG + 2, so each page's tag is unique to its position.
        item.setTag(AdjustHeightViewPager.TAG + position);
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Any exception while removing the page is printed and swallowed, so teardown continues.
        try {
            container.removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page reports as gone, so notifyDataSetChanged destroys and recreates all pages
        // instead of keeping views bound to stale data.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return null == mFederationCompanies ? 0 : mFederationCompanies.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFederationCompanies.get(position).getShowName();
    }

    /**
     * The tab view is inflated without a parent and labelled with the company's show name through
     * getPageTitle.
     */
    public View getTabView(Context context, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.custom_tab_info, null);
        TextView name = (TextView) customView.findViewById(R.id.tv_custom);
        name.setText(getPageTitle(position));


        return customView;
    }



}
