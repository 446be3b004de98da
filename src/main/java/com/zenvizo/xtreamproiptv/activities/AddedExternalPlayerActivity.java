package com.zenvizo.xtreamproiptv.activities;

import androidx.appcompat.app.AppCompatActivity;

/** A screen of another part of the program: it opens and shows its title. */
public class AddedExternalPlayerActivity extends AppCompatActivity {
}
