/*
 * This fragment converts between decimal integers and binary strings inside the shared math-tools
 * layout. currentAction selects the direction and the swap button flips it. The convert button
 * parses the input in base 10 or base 2 with Integer.parseInt. Invalid input shows a toast and
 * leaves the previous result in place.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class Fragment_GetBinary extends Fragment {


    private TextView activityName,ConvertedVal,inputLabel;
    Button getConvertedVal,swapAction;
    EditText numVal;
    /**
     * Holds either "getBinary" or "getInteger"; any value other than "getBinary" converts binary
     * to decimal.
     */
    String currentAction;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_math_tools, container,false);

        activityName=view.findViewById(R.id.textView_activity);
        activityName.setText("Binary to Integer Conversion");

        ConvertedVal=view.findViewById(R.id.textView_roman);
        getConvertedVal=view.findViewById(R.id.button_getRoman);
        numVal=view.findViewById(R.id.editText_number);
        swapAction=view.findViewById(R.id.button_swap);
        inputLabel=view.findViewById(R.id.textView_number);
        currentAction="getBinary";
        inputLabel.setText("Number");


        getConvertedVal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                if(currentAction.equals("getBinary")){
                    // For example, "10" shows "1010". Empty text or a number outside int range
                    // throws NumberFormatException and reaches the toast.
                    ConvertedVal.setText(Integer.toBinaryString(Integer.parseInt(numVal.getText().toString())));
                }else{
                    // Parses in base 2, so "1010" shows 10, while digits such as 2 to 9, which the
                    // number keyboard still allows, throw and reach the toast.
                    ConvertedVal.setText(String.valueOf(Integer.parseInt(numVal.getText().toString(),2)));
                }
                } catch (NumberFormatException e){
                        Toast.makeText(getContext(),"Invalid Input",Toast.LENGTH_LONG).show();
                }

            }
        });

        swapAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentAction.equals("getBinary")){
                    currentAction="getInteger";
                    getConvertedVal.setText("Get Integer");
                    inputLabel.setText("Binary Value");
                    // Clearing the input stops text written for one base from being parsed in the
                    // other.
                    numVal.setText("");
                    numVal.setHint("Binary Value");
                    numVal.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else{
                    currentAction="getBinary";
                    getConvertedVal.setText("Get Binary");
                    inputLabel.setText("Number");
                    numVal.setText("");
                    numVal.setHint("Number");
                    numVal.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }
        });


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The mask applies because >> binds tighter than &. For example, no=5 with bits=4 gives
     * "0101", and bits smaller than the value's width drop its high bits.
     */
    private String getBinary(int no,int bits){

        StringBuilder sb = new StringBuilder();

        int i;
        // Emits the lowest "bits" bits of no, most significant first
        for(i = bits - 1; i >= 0; --i) {
            int diff = no >> i & 1;
            if (diff == 1) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }

        return sb.toString();
    }
}
