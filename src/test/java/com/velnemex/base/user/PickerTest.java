/*
 * Tests the bank, region and branch pickers against AppServer data. Each lists the server's items
 * in wannoo_list_list, and a tap finishes the picker with result code 523 and the chosen item
 * under wannooData. The region picker walks province, city and area in one activity, changing its
 * title at each level. The branch picker lists only branches matching the bank and city in its
 * ExtraBranch.
 */
package com.velnemex.base.user;

import static com.velnemex.TestSupport.intent;
import static com.velnemex.TestSupport.pick;
import static com.velnemex.TestSupport.start;
import static com.velnemex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.velnemex.TestSupport;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraBranch;
import com.velnemex.base.extra.ExtraRegion;
import com.velnemex.base.info.InfoBank;
import com.velnemex.base.info.InfoBranch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank, region and branch pickers: each lists what the server has and hands the choice back
 * with 523 under "wannooData".
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Labels come from String.valueOf of each adapter item; the list is empty when no adapter is
     * set yet.
     */
    private static List<String> shown(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.wannoo_list_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return names;
    }

    private static void tap(Activity activity, String name) {
        // indexOf gives -1 for a missing label, so a wrong name reaches pick as -1.
        pick(activity, shown(activity).indexOf(name));
    }

    @Test
    public void bankIsChosenFromTheServerList() {
        WannooBankActivity bank = start(WannooBankActivity.class, new Intent());
        // The server offers four banks.
        assertEquals(4, shown(bank).size());
        tap(bank, "中国建设银行");
        assertEquals(523, shadowOf(bank).getResultCode());
        InfoBank info = shadowOf(bank).getResultIntent().getParcelableExtra("wannooData");
        assertEquals("105", info.getBank_id());
        assertTrue(bank.isFinishing());
    }

    @Test
    public void regionStepsThroughProvinceCityArea() {
        WannooRegionActivity region = start(WannooRegionActivity.class, new Intent());
        assertEquals("选择省份", text(region, R.id.wannoo_title_text));
        // "北京市" is both the province and the city label, so the same tap works at both levels.
        tap(region, "北京市");
        assertEquals("选择城市", text(region, R.id.wannoo_title_text));
        tap(region, "北京市");
        assertEquals("选择区县", text(region, R.id.wannoo_title_text));
        tap(region, "朝阳区");

        assertEquals(523, shadowOf(region).getResultCode());
        ExtraRegion info = shadowOf(region).getResultIntent().getParcelableExtra("wannooData");
        // Each level's id is kept, and the name joins the three labels with spaces.
        assertEquals("110000", info.getProvinceId());
        assertEquals("110100", info.getCityId());
        assertEquals("110105", info.getAreaId());
        assertEquals("北京市 北京市 朝阳区", info.getName());
    }

    @Test
    public void branchesAreThoseOfTheChosenBankInTheChosenCity() {
        ExtraBranch extra = new ExtraBranch();
        extra.setBankId("102");
        extra.setCityId("440300");
        WannooBranchActivity branch = start(WannooBranchActivity.class, intent(WannooBranchActivity.class).putExtra("wannooData", extra));
        // This bank and city pair has two branches on the server.
        assertEquals(2, shown(branch).size());
        tap(branch, "中国工商银行深圳宝安支行");
        InfoBranch info = shadowOf(branch).getResultIntent().getParcelableExtra("wannooData");
        assertEquals("102584000012", info.getBank_number());
        assertEquals(523, shadowOf(branch).getResultCode());
    }
}
