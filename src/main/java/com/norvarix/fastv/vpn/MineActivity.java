/*
 * Shows a screen whose back image closes it, whose contact text shows a toast, and whose policy
 * and terms texts open web pages in an external viewer.
 */
package com.norvarix.fastv.vpn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvarix.fastv.R;

public class MineActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);

        ImageView ivMineBack = findViewById(R.id.ivMineBack);
        TextView tvContactUs = findViewById(R.id.tvContactUs);
        TextView tvPolicy = findViewById(R.id.tvPolicy);
        TextView tvTermsofS = findViewById(R.id.tvTermsofS);

        ivMineBack.setOnClickListener(v -> finish());

        // Only shows a short toast; nothing is sent.
        tvContactUs.setOnClickListener(v -> Toast.makeText(MineActivity.this, "Please leave a message in Google Play !", Toast.LENGTH_SHORT).show());

        tvPolicy.setOnClickListener(v -> {
            // ACTION_VIEW hands the address to whatever app handles it, and startActivity throws
            // ActivityNotFoundException if none does.
            Uri uri = Uri.parse("https://policy.example/privacy");
            Intent intent_view = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent_view);

        });

        tvTermsofS.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://policy.example/terms");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        });
    }
}
