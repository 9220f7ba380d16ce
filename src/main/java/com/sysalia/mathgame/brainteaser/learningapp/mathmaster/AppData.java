/*
 * Holds the catalogue of other apps as four parallel static arrays. Entry i of each array together
 * describes one app: its title, its one-line description, its icon drawable and its id. All four
 * arrays hold eleven entries in the same order, so adding, removing or reordering an app means
 * changing every array at the same index.
 */
package com.sysalia.mathgame.brainteaser.learningapp.mathmaster;

public class AppData {

    /**
     * Titles, one per app. An app's position here is what ties it to its description, icon and id
     * in the other arrays.
     */
    static String[] nameArray =
            {
                   "Baby Gender Prediction - Fun App",
                    "PMP Handbook – PMBOK 6th Edition" ,
                    "Quick Check - To Do List, Task List & Check List",
                    "Smart Card - Digital Visiting Card with QR Code",
                    "Meme Generator - Fake Twitter, Facebook and News",
                    "Family Planner - Safe and Unsafe Days Calendar",
                    "Smart Quotes - Motivation, Love, Sayings",
                    "Finance Calculator - Financial Planning Assistant",
                    "All Bank IFSC – Indian Banks Details and Codes",
                    "Football Trivia - Football Worldcup Quiz Game",
                    "Tip Calculator - Tip and Split"
                    };

    /**
     * Descriptions in the same order as nameArray, so descArray[3] describes nameArray[3], the
     * visiting-card app.
     */
    static String[] descArray =
            {
            "A fun and popular app to predict the newborn's gender using chinese calendar.",
            "A PMP Handbook for the management professionals." ,
            "A To-Do app but it has features designed to manage task quickly and option to create task groups and manage progress.",
             "A smart digital visiting card which works without internet or any other connection. You will love it.",
            "A fun app to generate all kind of memes including fake facebook, twitter or fake news memes.",
            "An interesting app to find the SAFE and UNSAFE days for making love.",
            "This app has all cool quotes, saying, status for your Whatsapp, facebook or other social media platforms.Works 100% offline.",
            "A quick calculator for your financial calculations without any difficulties. Just install and start using.",
            "A app to find the bank details using IFSC code or just find IFSC code using bank details. Only for Indian banks.",
            "A small quiz game for those who loves football game. Install and challenge your football knowledge if your dare.",
            "A small app to calculate the Tip based on the dynamic percentage. You can also split the bills easily with this app."
            };

    /**
     * Icon resources, again in nameArray order; each is a generated R id, so a matching drawable
     * must exist for it.
     */
    static Integer[] drawableArray =
            {
                    R.drawable.gp,
                    R.drawable.pmp,
                    R.drawable.qc,
                    R.drawable.sc,
                    R.drawable.mg,
                    R.drawable.fp,
                    R.drawable.sq,
                    R.drawable.fc,
                    R.drawable.ifsc,
                    R.drawable.f,
                    R.drawable.tc
            };

    /**
     * Each id equals its own position, 0 to 10, so id_[i] == i for every entry.
     */
    static Integer[] id_ =
            {
                    0,1,2,3,4,5,6,7,8,9,10
            };
}
