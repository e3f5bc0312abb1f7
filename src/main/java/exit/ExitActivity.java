/*
 * A BaseActivity screen that inflates activity_exit; initView() gives its one button a
 * MultiActionClickListener built with this activity and the action code CLOSE.
 */
package exit;

import com.lanlevio.document.reader.my.pdf.R;

import app.click.MultiActionClickListener;
import base.BaseActivity;

/** Goodbye screen: its one button closes it. */
public class ExitActivity extends BaseActivity {
    public static final int CLOSE = 5;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_exit;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_exit).setOnClickListener(new MultiActionClickListener(this, CLOSE));
    }
}
