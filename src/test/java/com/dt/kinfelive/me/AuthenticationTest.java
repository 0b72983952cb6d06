/*
 * Tests of the authentication flow reached from my information, against the stub server. Each test
 * sets the user row's anthenticationRoleNew, which chooses where "认证信息" leads. From the form,
 * doctorWithIdentity() picks the type, enters the identity number twice and uploads both identity
 * photos, and photo() uploads one picture through the camera. The tests check that submitting
 * without a certificate is refused and leaves no application, what the stored application holds
 * after submitting, that deleting an identity photo keeps the certificate type, and which result
 * screen each review state opens.
 */
package com.dt.kinfelive.me;

import android.content.Intent;
import android.widget.EditText;

import com.dt.kinfelive.PeinforActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.authentication.AuthenticationActivity;
import com.dt.kinfelive.authentication.FailedAuthenticationInformationActivity;
import com.dt.kinfelive.authentication.ThroughAuthenticationInformationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Applying for authentication from my information (认证信息): refused without a certificate picture, then under review. */
public class AuthenticationTest extends MeTestBase {

    private PeinforActivity myInformation() {
        // fromMyPage taps head_image on my page and returns the intent it started.
        Intent open = fromMyPage(R.id.head_image);
        assertEquals(PeinforActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(PeinforActivity.class, open).setup().get();
    }

    /** Taps a picture slot, takes the photo with the camera, and waits for its upload. */
    private static void photo(AuthenticationActivity auth, int slot) throws Exception {
        tap(auth.findViewById(slot));
        clickInDialog("拍摄照片");
        takePhoto(auth);
        // The photo dialog closes once the upload ends, so the wait lasts until the picture is
        // stored.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void applicationNeedsACertificateThenIsUnderReview() throws Exception {
        // With anthenticationRoleNew 4, "认证信息" opens the application form.
        user("1").addProperty("anthenticationRoleNew", 4);
        PeinforActivity info = myInformation();
        tap(info, "认证信息");
        Intent open = started(info);
        assertEquals(AuthenticationActivity.class.getName(), open.getComponent().getClassName());
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, open).setup().get();

        tap(auth.findViewById(R.id.certification_type));
        // The type field is measured after its dialog has opened, while the form behind it is
        // still laid out.
        android.view.View type = auth.findViewById(R.id.certification_type), bar = auth.findViewById(R.id.topbar);
        assertTrue(top(type) >= top(bar) + bar.getHeight() && type.getHeight() >= 144); // in the form below the title bar, a finger high (48dp)
        doctorWithIdentity(auth);

        tap(auth.findViewById(R.id.authentication_submit));
        assertTrue(dialogTexts().contains("请上传证书图片"));
        // The refused submission sent nothing: the store has no application.
        assertTrue(StubServer.store().all("authApplications").isEmpty());

        photo(auth, R.id.doctor_left);
        tap(auth.findViewById(R.id.authentication_submit));
        assertTrue(waitFor(() -> dialogTexts().contains("认证信息已提交，请等待审核")));
        JsonObject request = StubServer.store().all("authApplications").get(0);
        // The application holds the type chosen in doctorWithIdentity, typeId 543, and the number
        // entered there.
        assertEquals("543", request.get("typeId").getAsString());
        assertEquals("11010519491231002X", request.get("identityCard").getAsString());
        // Submitting changes the user's state from 4 to 3.
        assertEquals(3, user("1").get("anthenticationRoleNew").getAsInt());

        tap(myInformation(), "认证信息");
        // In state 3, "认证信息" only shows the dialog about waiting for review.
        assertTrue(dialogTexts().contains("等待管理员审核"));
    }

    /** Picks 执业医师 in the open type dialog, enters the identity number and uploads both identity photos. */
    private static void doctorWithIdentity(AuthenticationActivity auth) throws Exception {
        // The type names are loaded into the dialog later, so the test waits for them.
        assertTrue(waitFor(() -> dialogTexts().contains("执业医师")));
        clickInDialog("执业医师");
        tap(auth.findViewById(R.id.identity_nubmer));
        android.view.View identity = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) identity.findViewById(R.id.pass_wordOne)).setText("11010519491231002X");
        ((EditText) identity.findViewById(R.id.pass_wordTwo)).setText("11010519491231002X");
        tap(identity.findViewById(R.id.login_btn));
        photo(auth, R.id.identity_left);
        photo(auth, R.id.identity_right);
    }

    @Test
    public void deletingAnIdentityPhotoKeepsTheCertificate() throws Exception {
        user("1").addProperty("anthenticationRoleNew", 4);
        PeinforActivity info = myInformation();
        tap(info, "认证信息");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, started(info)).setup().get();
        tap(auth.findViewById(R.id.certification_type));
        doctorWithIdentity(auth);
        photo(auth, R.id.doctor_right);

        // A long press on a photo slot opens the menu that has "删除".
        auth.findViewById(R.id.identity_left).performLongClick();
        clickInDialog("删除");
        // The deleted identity photo is taken again, so the form is complete before it is
        // submitted.
        photo(auth, R.id.identity_left);
        tap(auth.findViewById(R.id.authentication_submit));
        assertTrue(waitFor(() -> dialogTexts().contains("认证信息已提交，请等待审核")));
        // After the delete and retake, the application still stores certificationImgType 868.
        assertEquals("868", StubServer.store().all("authApplications").get(0).get("certificationImgType").getAsString());
    }

    @Test
    public void resultScreensFollowTheReview() {
        // State 1 leads to the passed-review screen.
        user("1").addProperty("anthenticationRoleNew", 1);
        PeinforActivity info = myInformation();
        tap(info, "认证信息");
        assertEquals(ThroughAuthenticationInformationActivity.class.getName(), started(info).getComponent().getClassName());

        // State 2 leads to the failed-review screen, which shows anthenticationMsg as the reason.
        user("1").addProperty("anthenticationRoleNew", 2);
        user("1").addProperty("anthenticationMsg", "证书图片不清晰");
        info = myInformation();
        tap(info, "认证信息");
        FailedAuthenticationInformationActivity failed = Robolectric.buildActivity(FailedAuthenticationInformationActivity.class, started(info)).setup().get();
        assertTrue(texts(failed), texts(failed).contains("证书图片不清晰"));
        // failed_anew starts the application form again.
        tap(failed.findViewById(R.id.failed_anew));
        assertEquals(AuthenticationActivity.class.getName(), started(failed).getComponent().getClassName());
    }
}
