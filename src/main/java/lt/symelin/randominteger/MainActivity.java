/*
 * Turns two typed bounds into a random integer and keeps the bounds and last result across pauses,
 * and also shows a banner ad. A click on the refresh image parses both fields and, if start is
 * below end, draws a number with getRandomNumberInRange, shows it and keeps it in number. onPause
 * writes START, END and NUMBER to this activity's private preferences, and onResume reads them
 * back into the fields and number.
 */
package lt.symelin.randominteger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Found and sent one ad request in onCreate; nothing else in the class touches it.
     */
    private AdView mAdView;
    /**
     * Stays null, "nothing generated yet", until a number is generated or restored.
     */
    Integer number=null;

    /**
     * The click handler only calls this after checking start is below end, so the exception is not
     * reached from it.
     */
    private static int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        // Both ends are inclusive: min 1, max 100 gives a remainder in 0..99, plus 1, so 1..100.
        // The size is a long, so the widest int range does not overflow.
        return (int) ((r.nextLong() >>> 1) % ((long) max - min + 1) + min);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImageView imgButton= findViewById(R.id.refresh);
        imgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set when either field fails to parse, such as empty text, non-digits or a value
                // outside int range; the handler then does nothing and shows no message.
                boolean hasErrors=false;
                TextView start= (TextView)findViewById(R.id.startNumber);
                TextView end= (TextView)findViewById(R.id.endNumber);
                int start_number=0;
                int end_number=0;

                try {
                    start_number = Integer.parseInt(start.getText().toString());
                } catch (Exception e) {
                    hasErrors=true;
                }
                try {
                    end_number = Integer.parseInt(end.getText().toString());
                } catch (Exception e) {
                    hasErrors=true;
                }
                if (!hasErrors){
                    // Equal or reversed bounds take the toast branch; start 5 and end 5 gives the
                    // toast, not 5.
                    if(start_number<end_number) {
                        int num = getRandomNumberInRange(start_number, end_number);
                        // Kept so that onPause can save the result.
                        number=num;
                        TextView result= (TextView)findViewById(R.id.result);
                        result.setText(String.valueOf(num));
                    }else{
                        Toast.makeText(getApplicationContext(), "Second number must be bigger!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // banner setting
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The ad is requested right after initialize is called, without waiting for its callback,
        // which is empty.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // onPause uses the same activity-scoped preferences, so the keys written there are read
        // here.
        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);

        // The defaults 1 and 100 apply only while a key has never been stored; a pause with
        // unparseable text keeps the older stored bounds.
        int saved_start_number = settings.getInt("START",1);
        int saved_end_number=settings.getInt("END",100);
        TextView display_saved_start= findViewById(R.id.startNumber);
        TextView display_saved_end= findViewById(R.id.endNumber);
        // This runs on every resume and replaces whatever the fields held with the stored bounds.
        display_saved_start.setText(String.valueOf(saved_start_number));
        display_saved_end.setText(String.valueOf(saved_end_number));

        TextView display_saved_number= findViewById(R.id.result);
        // The contains check tells an absent key apart from a stored 0, which getInt with a
        // default alone cannot do.
        Integer saved_number=settings.contains("NUMBER")?settings.getInt("NUMBER",0):null;
        // Restoring the field lets the next pause write the same value back.
        number=saved_number;

        // null means no number has been generated yet
        if (saved_number==null){
            display_saved_number.setText("");
        }else{
            display_saved_number.setText(String.valueOf(saved_number));
        }
    }
    @Override
    protected void onPause(){
        super.onPause();
        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        TextView start= (TextView)findViewById(R.id.startNumber);
        TextView end= (TextView)findViewById(R.id.endNumber);
        int start_number=0;
        int end_number=0;

        boolean hasErrors=false;
        try {
            start_number = Integer.parseInt(start.getText().toString());
        } catch (Exception e) {
            hasErrors=true;
        }
        try {
            end_number = Integer.parseInt(end.getText().toString());
        } catch (Exception e) {
            hasErrors=true;
        }
                    // Both bounds are saved together or not at all, and their order is not
                    // checked, so 10 and 3 are stored as they are.
                    if(!hasErrors) {
                        editor.putInt("START",start_number);
                        editor.putInt("END",end_number);
                    }
        // Written once there is a number, either the last generated value or the one restored in onResume.
        if (number!=null) editor.putInt("NUMBER", number);
                // Commit the edits!
                editor.commit();
    }
}
