/*
 * Shows the form for publishing a listing. init() binds fields for four add-image buttons, four
 * image previews, text inputs for details, name, prices, address, institution and validity, a type
 * label and a publish button.
 */
package com.dt.medical.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dt.kinfelive.R;

public class PublishingActivity extends AppCompatActivity {

    private ImageView fatianjiaone;
    private ImageView fatianjiatwo;
    private ImageView fatianjiathree;
    private ImageView fatianjiafour;
    private ImageView faimageone;
    private ImageView faimagetwo;
    private ImageView faimagethree;
    private ImageView faimagefour;
    private EditText faxiangqing;
    private EditText faname;
    private TextView fatype;
    private EditText fayuangprice;
    private EditText fashou;
    private ImageView faming;
    private EditText faaddress;
    private EditText fajiguo;
    private EditText faxiang;
    private EditText fayouxiao;
    private Button fabu;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout only; no view fields are bound and no listeners are attached here.
        setContentView(R.layout.activity_publishing);
    }

    /**
     * Each findViewById searches the layout inflated by setContentView, so this must run after
     * that call or every field would be null.
     */
    private void init() {
        fatianjiaone = findViewById(R.id.fatianjiaone);
        fatianjiatwo = findViewById(R.id.fatianjiaotwo);
        fatianjiathree = findViewById(R.id.fatianjiaotwo);
        fatianjiafour = findViewById(R.id.fatianjiaotwo);
        faimageone = findViewById(R.id.faimageone);
        faimagetwo = findViewById(R.id.faimagetwo);
        faimagethree = findViewById(R.id.faimagethree);
        faimagefour = findViewById(R.id.faimagefour);
        faxiangqing = findViewById(R.id.faxiangqing);
        faname = findViewById(R.id.faname);
        fatype = findViewById(R.id.fatype);
        fayuangprice = findViewById(R.id.fayuanprice);
        fashou = findViewById(R.id.fashouprice);
        faming = findViewById(R.id.faming);
        faaddress = findViewById(R.id.faaddress);
        fajiguo = findViewById(R.id.fajigou);
        faxiang = findViewById(R.id.faxiang);
        fayouxiao = findViewById(R.id.fayouxiao);
        fabu = findViewById(R.id.fabu);
    }
}
