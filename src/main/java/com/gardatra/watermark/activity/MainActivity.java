package com.gardatra.watermark.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardatra.watermark.R;
import com.gardatra.watermark.fragment.ProfileFragment;
import com.gardatra.watermark.fragment.TextToAudioFragment;
import com.gardatra.watermark.fragment.WatermarkFragment;
import com.gardatra.watermark.utils.TokenUtils;
import com.xuexiang.xui.adapter.FragmentAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Launcher: without a stored token it hands over to login. Otherwise it shows the three tabs (home,
 * dubbing, profile), refreshes the user from the server and posts it to the open pages.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(TokenUtils.getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.view_pager);
        List<Fragment> tabs = Arrays.asList(new WatermarkFragment(), new TextToAudioFragment(), new ProfileFragment());
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), tabs));
        findViewById(R.id.tab_home).setOnClickListener(v -> viewPager.setCurrentItem(0));
        findViewById(R.id.tab_audio).setOnClickListener(v -> viewPager.setCurrentItem(1));
        findViewById(R.id.tab_profile).setOnClickListener(v -> viewPager.setCurrentItem(2));

        // Asked once the tabs exist (after the first layout), since they read the stored user. A
        // refused token makes TokenUtils clear it and open login itself.
        viewPager.post(TokenUtils::refreshLoginUser);
    }
}
