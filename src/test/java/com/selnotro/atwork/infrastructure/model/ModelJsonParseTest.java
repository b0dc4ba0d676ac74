/*
 * Parses server JSON with Gson into organization and voip models and checks the views those models
 * derive. The organization test reads a one-root tree and walks getContactModels, which puts
 * sub-organizations before employees. It then shows that the root holds this list: removing an
 * employee from it changes what subContactModel and getEmployeeResults give. The voip test passes
 * an untyped Map to the post-message parser and checks the operator, members, meeting and gateway
 * fields, plus the legality and product checks.
 */
package com.selnotro.atwork.infrastructure.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnotro.atwork.infrastructure.model.orgization.data.EmployeeResult;
import com.selnotro.atwork.infrastructure.model.orgization.data.OrganizationResult;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.support.VoipSdkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * Server JSON read into the model the contact tree and voip calls rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelJsonParseTest {

    /**
     * One root n1 with a single child organization n2 and a single employee u1; all_employee_count
     * is 3 although only one employee is listed, so the count is read as given rather than
     * counted.
     */
    private static final String ORG_TREE = "[{\"id\":\"n1\",\"org_code\":\"o1\",\"domain_id\":\"d1\",\"name\":\"Head office\","
            + "\"all_employee_count\":3,\"children\":[{\"id\":\"n2\",\"name\":\"Sales\"}],"
            + "\"employees\":[{\"user_id\":\"u1\",\"domain_id\":\"d1\",\"name\":\"Alice\",\"job_title\":\"Manager\"}]}]";

    /**
     * A voip post whose operator joined at 1000 and left at 61000, with a ZOOM gateway of VIDEO
     * type and two members.
     */
    private static final String VOIP_POST = "{\"delivery_id\":\"v1\",\"delivery_time\":1700000000000,\"from\":\"VOIP_HELPER\","
            + "\"to\":\"u2\",\"body_type\":\"VOIP\",\"body\":{\"meeting_id\":\"m1\",\"operation\":\"MEMBER_JOINED\","
            + "\"operator\":{\"user_id\":\"u1\",\"domain_id\":\"d1\",\"name\":\"Alice\",\"join_time\":1000,\"leave_time\":61000},"
            + "\"members\":[{\"user_id\":\"u1\",\"domain_id\":\"d1\"},{\"user_id\":\"u2\",\"domain_id\":\"d1\"}],"
            + "\"meeting_info\":{\"type\":\"USER\",\"id\":\"u1\"},"
            + "\"gateway\":{\"id\":\"g1\",\"type\":\"ZOOM\",\"voip_type\":\"VIDEO\"}}}";

    @Test
    public void organizationTreeListsSubOrganizationsBeforeEmployees() {
        // The anonymous TypeToken subclass carries the generic List type, so Gson builds
        // OrganizationResult items rather than maps.
        List<OrganizationResult> roots = new Gson().fromJson(ORG_TREE, new TypeToken<List<OrganizationResult>>() {}.getType());
        OrganizationResult root = roots.get(0);

        assertEquals("n1", root.getIdentifier());
        assertEquals(3, root.allEmployeeCount);
        List<ContactModel> models = root.getContactModels();
        // Two models: the child organization n2 first, then employee u1.
        assertEquals(2, models.size());
        assertEquals(ContactModel.ContactType.Organization, models.get(0).type());
        assertEquals("n2", models.get(0).getIdentifier());
        EmployeeResult employee = (EmployeeResult) models.get(1);
        assertEquals("u1", employee.getIdentifier());
        assertEquals("Manager", employee.jobTitle);
        // getEmployeeResults holds only employees, so the child organization is not counted in it.
        assertEquals(1, root.getEmployeeResults().size());

        // The list is kept, so a removal (e.g. hiding oneself) stays.
        models.remove(employee);
        // assertSame shows getContactModels returned the list the root keeps, so later reads see
        // the removal.
        assertSame(models, root.subContactModel());
        assertTrue(root.getEmployeeResults().isEmpty());
    }

    @Test
    public void voipEventReadsOperatorGatewayAndMembers() {
        // Gson reads numbers in an untyped Map as Double, so the parser receives delivery_time and
        // the join and leave times as doubles.
        Map<String, Object> json = new Gson().fromJson(VOIP_POST, new TypeToken<Map<String, Object>>() {}.getType());
        VoipPostMessage message = VoipPostMessage.getVoipPostMessageFromJson(json);

        assertEquals("m1", message.mMeetingId);
        assertEquals(VoipPostMessage.Operation.MEMBER_JOINED, message.mOperation);
        assertEquals("u1", message.mOperator.userId);
        // 61000 minus 1000 gives the expected 60000.
        assertEquals(60000, message.mOperator.mLeaveTime - message.mOperator.mJoinTime);
        assertEquals(2, message.mMemberList.size());
        assertEquals(MeetingInfo.Type.USER, message.mMeetingInfo.mType);
        assertEquals(VoipSdkType.ZOOM, message.mGateWay.mType);
        assertEquals(VoipType.VIDEO, message.mGateWay.mVoipType);
        // With operation MEMBER_JOINED the message is legal; the ZOOM gateway makes it a Zoom
        // product and not an SDK-based one.
        assertTrue(message.isLegal());
        assertTrue(message.isZoomProduct());
        assertFalse(message.isSdkBasedType());

        // Changing only the operation to UNKNOWN makes isLegal false.
        message.mOperation = VoipPostMessage.Operation.UNKNOWN;
        assertFalse(message.isLegal());
    }
}
