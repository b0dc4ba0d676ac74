package com.velbevan.workplus.nanxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.infrastructure.model.ContactModel;
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import standin.server.OrganizationEndpoints;
import standin.server.StandInServer;
import standin.server.Store;

/**
 * Job 12, contacts: the contacts tab lists the user's organisations (stored at sign-in); an
 * organisation opens its tree from the server, its departments first, then its people not in one;
 * a person opens their profile with organisation and position, where a remark renames them (one saved
 * on another of the user's devices too); a
 * department opens its own members, the path above them goes back, and the search box finds people by name.
 */
@RunWith(StartRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContactTreeJobTest {

    @Test
    public void organisationShowsItsDepartmentsAndPeople() throws Exception {
        StandInServer server = StartSupport.startServer("zhangsan:secret123:Zhang San", "lisi:secret:Li Si", "wangwu:secret:Wang Wu");
        try {
            Store store = server.getStore();
            Store.Organization acme = store.createOrganization("Acme", store.accountByLoginName("zhangsan").user_id);
            store.joinOrganization(acme.org_code, store.accountByLoginName("lisi").user_id);
            store.joinOrganization(acme.org_code, store.accountByLoginName("wangwu").user_id);
            OrganizationEndpoints.setJobTitle(store, acme.org_code, store.accountByLoginName("lisi").user_id, "Engineer");
            OrganizationEndpoints.addDepartment(store, acme.org_code, acme.org_code, "Sales", store.accountByLoginName("wangwu").user_id);
            StartSupport.pointAppAt(server.getBaseUrl());

            Activity main = StartSupport.launch(StartSupport.signIn("zhangsan", "secret123")).get();
            ViewGroup organisations = main.findViewById(R.id.ll_container);
            StartSupport.waitUntil(() -> organisations.getChildCount() > 0);
            organisations.getChildAt(0).performClick();
            Activity tree = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(5))).get();

            RecyclerView rows = tree.findViewById(R.id.rvEmployeeTree);
            StartSupport.waitUntil(() -> titles(rows).size() == 3);
            assertEquals(Arrays.asList("Sales", "Li Si", "Zhang San"), titles(rows));

            // A person in the tree opens their profile: organisation and position from the server.
            StartSupport.waitUntil(() -> rows.getChildCount() == 3);
            rows.getChildAt(1).performClick();
            ActivityController<? extends Activity> profileScreen = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(5)));
            Activity profile = profileScreen.get();
            View info = profile.findViewById(R.id.ll_container);
            StartSupport.waitUntil(() -> null != StartSupport.findText(info, "Acme - Engineer"));
            assertNotNull(StartSupport.findText(info, "Acme"));

            // A remark saved for them is the name their profile shows.
            profile.findViewById(R.id.tv_remark).performClick();
            Activity remark = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(5))).get();
            ((EditText) remark.findViewById(R.id.modify_tel_edit)).setText("Lee (sales)");
            remark.findViewById(R.id.title_bar_common_right_text).performClick();
            StartSupport.waitUntil(remark::isFinishing);
            profileScreen.pause().resume();
            assertEquals("Lee (sales)", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
            // one he saves on another of his devices shows here too
            Store.Account zhang = store.accountByLoginName("zhangsan");
            HttpURLConnectionComponent.getInstance().postHttp(server.getBaseUrl() + "notice-message-metadata/" + zhang.user_id + "?access_token=" + store.issueToken(zhang).access_token,
                    "{\"operation\":\"metadata_user_remark\",\"attributes\":[{\"name\":\"category\",\"value\":\"user\"},{\"name\":\"category_id\",\"value\":\""
                            + store.accountByLoginName("lisi").user_id + "\"},{\"name\":\"name\",\"value\":\"Lee (ops)\"}]}");
            StartSupport.waitUntil(() -> "Lee (ops)".equals(((TextView) profileScreen.pause().resume().get().findViewById(R.id.tv_name)).getText().toString()));
            assertEquals("Lee (ops)", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());

            rows.getChildAt(0).findViewById(R.id.tvExpand).performClick();
            StartSupport.waitUntil(() -> titles(rows).equals(Arrays.asList("Wang Wu")));
            assertEquals(Arrays.asList("Wang Wu"), titles(rows));

            // The path above the list reads where the tree stands, and its organisation opens that again.
            RecyclerView path = tree.findViewById(R.id.rvEmployeeNodeInfo);
            StartSupport.waitUntil(() -> null != StartSupport.findText(path, "Sales"));
            assertTrue(0 < StartSupport.findText(path, "Acme").getWidth() && 0 < StartSupport.findText(path, "Sales").getWidth());
            StartSupport.tapRow(StartSupport.findText(path, "Acme"));
            StartSupport.waitUntil(() -> titles(rows).size() == 3);
            assertEquals(Arrays.asList("Sales", "Li Si", "Zhang San"), titles(rows));

            // The search box finds the organisation's people by name, in departments too.
            EditText search = tree.findViewById(R.id.etSearchEmployee);
            search.setText("wang");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView found = tree.findViewById(R.id.rvSearchResult);
            StartSupport.waitUntil(() -> titles(found).equals(Arrays.asList("Wang Wu")));
            assertEquals(Arrays.asList("Wang Wu"), titles(found));
        } finally {
            server.stop();
        }
    }

    private static List<String> titles(RecyclerView rows) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        return data.stream().map(row -> ((ContactModel) row).getTitle()).collect(Collectors.toList());
    }
}
