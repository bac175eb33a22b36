/*
 * Empty activity with no members beyond what AppCompatActivity provides.
 */
package com.daldavia.secondary.ui.launcher;

import androidx.appcompat.app.AppCompatActivity;

public class RoundActivity extends AppCompatActivity {


}
