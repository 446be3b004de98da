package com.zenvizo.xtreamproiptv.ndplayer.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The local media screen, a part of the program outside this one: it opens and shows its title. */
public class MainActivity extends AppCompatActivity {
}
