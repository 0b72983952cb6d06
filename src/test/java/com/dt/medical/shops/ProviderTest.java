/*
 * Covers becoming a provider of a shop and publishing services, with the gates set by the
 * provider's state. The apply test fills the recruit form one step at a time and reads each
 * refusal toast. It then finds the application stored with states "0", and on reopening the shop
 * it sees the under-review dialog. The publish tests first store user 1 as an approved provider
 * and fill the publish form, adding two items through its dialog. One upload is made to fail by
 * pointing VolleyVO.sip at an address where nothing answers, and the stored service is checked
 * afterwards. Dialog text is read from the window of the latest dialog, or as empty when none has
 * been shown.
 */
package com.dt.medical.shops;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.kinfelive.R;
import com.dt.kinfelive.vo.VolleyVO;
import com.dt.medical.craft.activity.CarRecruitActivity;
import com.dt.medical.craft.activity.CraPublishingActivity;
import com.dt.medical.craft.activity.CraftsmantActivity;
import com.dt.medical.mouth.activity.MouthCavityActivity;
import com.dt.medical.mouth.activity.PublishingActivity;
import com.dt.medical.mouth.activity.RecruitActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Becoming a provider of a shop and publishing services; the provider-state gates. */
public class ProviderTest extends ShopTestBase {

    /**
     * Builds a recruit screen's intent with the extras it reads: a title, the provider state under
     * "States", and the type names as a string list.
     */
    private static Intent recruit(Class<?> screen, int states) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("titleName", "口腔医生入驻 ：").putExtra("States", states)
                .putStringArrayListExtra("typeName", new ArrayList<>(Arrays.asList("洗牙", "补牙")));
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog shown yet gives "", so contains checks come out false instead of throwing.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** The text fits its field on one line, a character taking about the text size (as a Chinese one does). */
    private static boolean fits(TextView field) {
        // Example: a 20px text of 4 characters needs at least 80px between the paddings.
        return field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight() >= field.getTextSize() * field.getText().length();
    }

    private static RecruitActivity recruitFromShop(MouthCavityActivity shop) {
        // The recruit control appears only once the shop has loaded, so the test waits for it
        // before tapping.
        assertTrue(waitFor(() -> shop.findViewById(R.id.recruit) != null));
        tap(shop.findViewById(R.id.recruit));
        return next(shop, RecruitActivity.class);
    }

    /** From the oral shop opened on the home page, the recruit form, its required fields, pictures, and the application under review. */
    @Test
    public void applyAsOralProvider() {
        MouthCavityActivity shop = fromHome("口腔医学", MouthCavityActivity.class);
        RecruitActivity form = recruitFromShop(shop);
        // On the empty form the first check refused is the company name.
        tap(form.findViewById(R.id.servicesubmit));
        assertEquals("企业名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.servicename)).setText("李氏口腔");
        ((EditText) form.findViewById(R.id.servicephone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.servicecity)).setText("北京市");
        ((EditText) form.findViewById(R.id.serviceaddress)).setText("朝阳区望京街9号");
        ((EditText) form.findViewById(R.id.serviceidcard)).setText("91110000123456789X");
        tap(form.findViewById(R.id.servicesubmit));
        // With the text fields filled, the next refusal is the missing front licence picture.
        assertEquals("请选择正面营业执照照片", ShadowToast.getTextOfLatestToast());

        // After the two pictures, the agreement checkbox is the only gate left.
        pickPictureFrom(form, R.id.zhengone);
        pickPictureFrom(form, R.id.zhiphotoone);
        tap(form.findViewById(R.id.servicesubmit));
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) form.findViewById(R.id.service_protocol)).setChecked(true);
        tap(form.findViewById(R.id.servicesubmit));
        // Success shows a dialog instead of a toast, so its text is polled.
        assertTrue(waitFor(() -> dialogTexts().contains("提交成功，等待管理员审核！")));
        // The application is stored for user 1 and shop oral. states "0" marks it under review,
        // and a picture path under /files/ shows the picture was uploaded.
        JsonObject applied = StubServer.store().where("shopProviders", o -> str(o, "userId").equals("1") && str(o, "shop").equals("oral")).get(0);
        assertEquals("0", str(applied, "states"));
        assertEquals("李氏口腔", str(applied, "userName"));
        assertTrue(str(applied, "identityP").startsWith("/files/"));

        // A new shop screen built from the same intent reads the state afresh; while under review,
        // its recruit tap answers with a dialog.
        recruitFromShop(Robolectric.buildActivity(MouthCavityActivity.class, shop.getIntent()).setup().get());
        assertTrue(dialogTexts().contains("审核中，预计三个工作日审核成功。"));
    }

    /** Makes user 1 an approved provider of the shop (in place of an application under review). */
    private static void approve(String shop) {
        // Earlier rows of user 1 for this shop are removed first, so the one inserted with states
        // "1" is the only row found.
        StubServer.store().all("shopProviders").removeIf(o -> str(o, "userId").equals("1") && str(o, "shop").equals(shop));
        JsonObject provider = new JsonObject();
        provider.addProperty("shop", shop);
        provider.addProperty("userId", "1");
        provider.addProperty("states", "1");
        provider.addProperty("userName", "李氏口腔");
        StubServer.store().insert("shopProviders", "providerId", provider);
    }

    /** Adds the items 全口洁治 80 and 抛光 30 in the form's item dialog; each field is readable. */
    private static void addTwoItems(Activity form) {
        // faming opens the item dialog, and add_commodity adds the second row of fields.
        tap(form.findViewById(R.id.faming));
        View items = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(items.findViewById(R.id.add_commodity));
        EditText[] fields = {items.findViewById(R.id.edit_name), items.findViewById(R.id.edit_pricea),
                items.findViewById(R.id.edit_name_a), items.findViewById(R.id.edit_pricea_a)};
        String[] values = {"全口洁治", "80", "抛光", "30"};
        for (int i = 0; i < 4; i++) {
            fields[i].setText(values[i]);
        }
        tap(items.findViewById(R.id.submit_commodity));
        for (EditText field : fields) {
            // Each field must carry a hint and fit its text on one line as fits measures it.
            assertTrue(field.getHint() + " " + field.getText(), field.getHint() != null && fits(field));
        }
        // The form sums the item prices: 80 + 30 gives 110.
        assertEquals("110", ((EditText) form.findViewById(R.id.fashouprice)).getText().toString());
    }

    /** Publishes while nothing answers at the server's address: 提交失败 shows and the form stays, as entered. */
    private static void failToPublish(Activity form) {
        // Port 1 on loopback has no listener, so the request fails. sip is restored from
        // R.string.ip right after, because later requests in the same test must reach the stub
        // server.
        VolleyVO.sip = "http://127.0.0.1:1";
        tap(form.findViewById(R.id.fabu));
        assertTrue(toast("提交失败"));
        VolleyVO.sip = RuntimeEnvironment.getApplication().getString(R.string.ip);
        // The form is still open and still holds the entered name.
        assertTrue(!form.isFinishing() && ((EditText) form.findViewById(R.id.faname)).getText().length() > 0);
    }

    /**
     * An approved oral provider opens the publish form from the shop, adds two service items and publishes; the items and hours
     * are kept. A failed upload keeps the form; leaving before the reply, the upload still lands and nothing shows on the closed screen.
     */
    @Test
    public void publishOralService() {
        approve("oral");
        MouthCavityActivity shop = fromHome("口腔医学", MouthCavityActivity.class);
        assertTrue(waitFor(() -> shop.findViewById(R.id.recruit) != null));
        tap(shop.findViewById(R.id.recruit));
        // The publish screen is built from the intent the shop sent, so the test holds its
        // controller and can destroy it later.
        ActivityController<PublishingActivity> controller = Robolectric.buildActivity(PublishingActivity.class,
                nextIntent(shop, PublishingActivity.class)).setup();
        PublishingActivity form = controller.get();
        pickPictureFrom(form, R.id.title_img);
        pickPictureFrom(form, R.id.fatianjiaone);
        ((EditText) form.findViewById(R.id.faxiangqing)).setText("含洁治与抛光");
        ((EditText) form.findViewById(R.id.faname)).setText("深度洁牙");
        addTwoItems(form);
        ((EditText) form.findViewById(R.id.fajigou)).setText("李氏口腔");
        ((TextView) form.findViewById(R.id.business_time)).setText("09:00-18:00");
        ((EditText) form.findViewById(R.id.faxiang)).setText("朝阳区望京街9号");
        ((EditText) form.findViewById(R.id.information)).setText("请提前一天预约");
        ((TextView) form.findViewById(R.id.fayouxiao)).setText("2030-01-01");
        failToPublish(form);
        // The tap and the screen's destruction both happen while the test holds the store's
        // monitor. A server that synchronizes on the store therefore cannot write the service
        // until the screen is gone.
        synchronized (StubServer.store()) {
            tap(form.findViewById(R.id.fabu));
            controller.pause().stop().destroy();
        }
        // If the wait times out, the latest toast's text is the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> record("shopServices", "name", "深度洁牙") != null));
        settle(500);
        // No 提交成功 dialog may appear for the destroyed screen.
        assertTrue(!dialogTexts().contains("提交成功"));
        JsonObject service = record("shopServices", "name", "深度洁牙");
        // The business_time text is stored as startTime.
        assertEquals("09:00-18:00", str(service, "startTime"));
        assertItems(service);
    }

    private static void assertItems(JsonObject service) {
        // Items are stored under brands; each is checked in the JSON text as a name followed by
        // its brandPrice.
        String brands = service.getAsJsonArray("brands").toString();
        assertEquals(2, service.getAsJsonArray("brands").size());
        assertTrue(brands, brands.contains("\"全口洁治\",\"brandPrice\":\"80\"") && brands.contains("\"抛光\",\"brandPrice\":\"30\""));
    }

    /** An approved craftsman publishes from the craft shop: a failed upload keeps the form, and the service items reach the server. */
    @Test
    public void publishCraftService() {
        approve("craft");
        CraftsmantActivity shop = fromHome("手医人", CraftsmantActivity.class);
        assertTrue(waitFor(() -> shop.findViewById(R.id.recruit) != null));
        tap(shop.findViewById(R.id.recruit));
        CraPublishingActivity form = next(shop, CraPublishingActivity.class);
        pickPictureFrom(form, R.id.title_img);
        pickPictureFrom(form, R.id.fatianjiaone);
        ((EditText) form.findViewById(R.id.faxiangqing)).setText("肩颈放松");
        ((EditText) form.findViewById(R.id.faname)).setText("肩颈推拿");
        addTwoItems(form);
        ((TextView) form.findViewById(R.id.business_time)).setText("09:00-18:00");
        ((EditText) form.findViewById(R.id.faxiang)).setText("望京街9号");
        ((TextView) form.findViewById(R.id.fayouxiao)).setText("2030-01-01");
        ((EditText) form.findViewById(R.id.faaddress)).setText("北京市朝阳区");
        ((EditText) form.findViewById(R.id.information)).setText("请提前一天预约");
        ((TextView) form.findViewById(R.id.fuwushijian)).setText("60分钟");
        failToPublish(form);
        // Here the form stays open while the reply comes back, unlike the oral case.
        tap(form.findViewById(R.id.fabu));
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> record("shopServices", "name", "肩颈推拿") != null));
        assertItems(record("shopServices", "name", "肩颈推拿"));
    }

    /** Rejected, the recruit form shows the reason and stays open. */
    @Test
    public void rejectedRecruitForm() {
        // States -1 with a reason under "object" opens the form as rejected.
        CarRecruitActivity rejected = Robolectric.buildActivity(CarRecruitActivity.class,
                recruit(CarRecruitActivity.class, -1).putExtra("object", "资质照片不清晰")).setup().get();
        assertTrue(dialogTexts().contains("抱歉，您的审核未通过！"));
        assertTrue(dialogTexts().contains("资质照片不清晰"));
        assertTrue(!rejected.isFinishing());
    }
}
