package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * More Apps: lists AppData's apps. Tapping one searches the store for its name, since AppData
 * holds no package names.
 */
public class AppList extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ArrayList<DataModel> data;
    static View.OnClickListener myOnClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        setTitle("More Apps");

        // Must be set before the adapter creates rows, because AppList_Adapter reads this static
        // field when inflating each row.
        myOnClickListener = new MyOnClickListener();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_appList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        data = new ArrayList<>();
        for (int i = 0; i < AppData.nameArray.length; i++)
        {
            data.add(new DataModel(AppData.nameArray[i], AppData.descArray[i], AppData.drawableArray[i], AppData.id_[i]));
        }

        recyclerView.setAdapter(new AppList_Adapter(data));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false instead of throwing when no installed app can handle the intent.
     */
    private boolean MyStartActivity(Intent i) {
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    private class MyOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // A position of -1 (view no longer in the list) does nothing, as in GameType.
            int selectedItemPosition = recyclerView.getChildAdapterPosition(v);
            if (selectedItemPosition < 0){
                return;
            }
            String query = Uri.encode(data.get(selectedItemPosition).getName());

            // Same order as MainActivity's Rate App: the store app first, then the web page.
            Intent app_intent = new Intent(Intent.ACTION_VIEW);
            app_intent.setData(Uri.parse("market://search?q=" + query));
            if (!MyStartActivity(app_intent)) {
                app_intent.setData(Uri.parse("https://play.google.com/store/search?q=" + query));
                if (!MyStartActivity(app_intent)) {
                    Toast.makeText(getApplicationContext(), "Could not open Google Play Store, please install the google play app.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
