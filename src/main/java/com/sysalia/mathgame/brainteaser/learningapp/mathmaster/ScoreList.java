/*
 * Shows the top ten scores for the mode, type and difficulty read from shared preferences, and
 * lets the user inspect or delete them. onCreate loads the three filters into selectedGM,
 * selectedGT and selectedDL before LoadHighScore queries with them, so that order matters. Tapping
 * a row takes its _id from the adapter, loads that game's stats into the Integer fields, then
 * builds a pie chart dialog from those fields. The delete menu item asks for confirmation, deletes
 * every score matching the current filters and closes the screen.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

// getting data from the database to list view
public class ScoreList extends AppCompatActivity implements CustomAdapter_ScoreList.ItemClickListener{
    //Widget declaration
    private RecyclerView mRecyclerView;
    public RecyclerView.LayoutManager mLayoutManager;
    public List<MathMasterGetSet> ScoreList;
    public CustomAdapter_ScoreList ScoreListAdapter;
    /**
     * Name of the SharedPreferences file GetSearchFilters reads the GameM, GameT and GameD keys
     * from.
     */
    public static final String MyPreference_ReportSelection = "ReportSelection";
    MyDBHandler myDBHandler;

    //Chart and Individual value set variables
    PieChart pieChart;
    /**
     * Set by GetIndividual_Details and read by InitiateChartScreen and addDataSet; they stay null
     * until a row is tapped.
     */
    Integer Time, Score, Correct, Incorrect, Skipped,Breaks,Life,Level;
    String selectedGM, selectedGT, selectedDL;
    SharedPreferences mySharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_list);

        //Action bar title
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        ScoreList.this.setTitle("High Score List");

        //getting data from Report selection page
        GetSearchFilters();

        //Declaring widget variables
        mRecyclerView = findViewById(R.id.recylerview_HighscoreList);

        //fix the size of the view
        if (mRecyclerView != null)
            mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // This replaces the earlier setHasFixedSize(true), so the list is treated as changing in
        // size.
        mRecyclerView.setHasFixedSize(false);

        //Method to show score list
        LoadHighScore();
    }

    public void LoadHighScore(){

        ScoreList = new ArrayList<>();

        //Getting score list from DB
        myDBHandler = new MyDBHandler(this,null, null,1);
        // At most ten rows, highest score first; with no match the list is empty and nothing is
        // shown.
        ScoreList = myDBHandler.Get_Top10_Scores(selectedGM,selectedGT,selectedDL);

        ScoreListAdapter = new CustomAdapter_ScoreList(ScoreList);
        // Routes row taps to onItemClick.
        ScoreListAdapter.setClickListener(this);
        mRecyclerView.setAdapter(ScoreListAdapter);
        ScoreListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_score_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete_score:
            DeleteScoreDialog();
            return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Details must be loaded before the chart dialog is built, because the chart reads the fields
     * GetIndividual_Details sets.
     */
    @Override
    public void onItemClick(View view, int position) {
        //getting detailed value of individual score
        GetIndividual_Details(ScoreListAdapter.getScoreId(position));
        //Intiate score detail dialog
        InitiateChartScreen();
    }

    //Method trigger Chart Dialog Screen
    private void InitiateChartScreen(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.popup_chart, null);
        final Button btn_Home = (Button) mView.findViewById(R.id.ibtnGoHome);
        final TextView txtdialog_label = (TextView) mView.findViewById(R.id.txtGameOverLabel);
        txtdialog_label.setText(getString(R.string.score_details));
        builder.setView(mView);
        builder.setCancelable(true);

        //Calling chart activity and fix the values
        pieChart = mView.findViewById(R.id.chart_scoredetails);
        Description description = new Description();
        description.setTextColor(Color.WHITE);
        // Time is unboxed by timeConversion, so it must already hold a value.
        description.setText("Time: "+timeConversion(Time)+ " & Level Reached: "+Level);
        pieChart.setDescription(description);

        pieChart.setRotationEnabled(false);
        pieChart.setHoleRadius(35f);
        pieChart.setTransparentCircleAlpha(0);
        pieChart.setCenterText(String.valueOf(Score));
        pieChart.setCenterTextSize(20);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setCenterTextColor(Color.WHITE);
        pieChart.setDrawEntryLabels(false);

        //Calling chart values
        addDataSet();

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        btn_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //Method to show actual timer value
    private static String timeConversion(int time){

        // Splits seconds into clock parts; 3725 gives s = 5, m = 2, h = 1, shown as "1 : 2 : 5".
        int s=time%60;
        int m=(time/60)%60;
        // Hours are not wrapped, so 90000 seconds shows as "25 : 0 : 0".
        int h=(time/60)/60;

        String timer = h+" : "+m+" : "+s;

        return timer;
    }

    //Method to spool up individual score
    public void GetIndividual_Details(int ID){

        myDBHandler = new MyDBHandler(this,null, null,1);
        MathMasterGetSet select = myDBHandler.findScore(ID);

        if(select != null){
            Time = select.get_total_time();
            Score = select.get_score();
            Correct = select.get_correct_answers();
            Incorrect = select.get_incorrect_answers();
            Skipped = select.get_skips();
            Life = select.get_used_life();
            Level = select.get_level();
            Breaks = select.get_breaks();

        }else{
            // Fallback when findScore finds no row for the id, so the chart shows a score of 0.
            Time = 0; Score = 0; Correct = 0; Incorrect = 0; Skipped = 0; Life = 0; Level = 0; Breaks = 0;
        }
    }

    private void addDataSet() {

        //Calling chart values set dataset
        Integer value[] = new Integer[]{Correct,Incorrect,Skipped,Life,Breaks};
        // Labels pair with values by index; both arrays and the color list share the order
        // Correct, Incorrect, Skipped, Life, Breaks.
        String label[] = new String[]{"Correct","Incorrect","Skipped","Life","Breaks"};

        ArrayList<PieEntry> yEntrys  = new ArrayList<>();
        for(int i = 0; i < value.length; i++){
            yEntrys.add(new PieEntry(value[i], label[i]));
        }

        PieDataSet pieDataSet = new PieDataSet(yEntrys,"");
        pieDataSet.setSliceSpace(2);
        pieDataSet.setValueTextSize(12);

        ArrayList<Integer> Colors = new ArrayList<>();
        // Five colors, applied to the slices in entry order.
        Colors.add(Color.rgb(85,139,47));
        Colors.add(Color.rgb(29,233,182));
        Colors.add(Color.rgb(175,180,43));
        Colors.add(Color.rgb(244,67,54));
        Colors.add(Color.rgb(253,216,53));
        pieDataSet.setColors(Colors);

        Legend legend = pieChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);

        PieData pieData = new PieData(pieDataSet);
        // Slice values are shown rounded to whole numbers.
        pieData.setValueFormatter(new MyValueFormatter());

        pieChart.setData(pieData);
        pieChart.animateY(1000);
        pieChart.invalidate();
    }

    //getting data from Report selection page
    public void GetSearchFilters(){

        mySharedPreferences = getSharedPreferences(MyPreference_ReportSelection, android.content.Context.MODE_PRIVATE);
        // "NA" is used when a key is absent, and then the queries match only rows stored with
        // "NA".
        selectedGM = mySharedPreferences.getString("GameM","NA");
        selectedGT = mySharedPreferences.getString("GameT","NA");
        selectedDL = mySharedPreferences.getString("GameD","NA");
    }

    //Confirmation dialog before deleting scores
    public void DeleteScoreDialog() {
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Confirm score reset..");
        alertDialogBuilder
                .setMessage("Are you sure, you want to delete all scores permanently?")
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        // Deletes all scores for the current filters, then closes the screen so
                        // the stale list is not shown.
                        Delete_Reset_Score();
                        Toast.makeText(ScoreList.this.getApplicationContext(), "Delete Successfully",Toast.LENGTH_LONG).show();
                        ScoreList.this.finish();
                    }
                });
        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    //Method to delete values
    public void Delete_Reset_Score(){

        myDBHandler = new MyDBHandler(this,null, null,1);
        myDBHandler.Delete_Score(selectedGM, selectedGT, selectedDL);
    }
}
