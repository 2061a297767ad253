/*
 * Form screen for creating a coupon. On start both date labels show today's date. Tapping either
 * label opens a date picker seeded from one calendar that both pickers share. The confirm button
 * puts the six inputs into a map of trimmed strings, turns it into JSON and passes it to the
 * presenter's addTicket. addTicketSuccess then closes the screen.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.presenter.AddTicketPresent;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.model.SuccessModel;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class AddTicketActivity extends BaseActivity<AddTicketPresent> {
    @BindView(R.id.ticket_name)
    EditText ticketName;
    @BindView(R.id.ticket_money)
    EditText ticketMoney;
    @BindView(R.id.lowerLimitAmount)
    EditText lowerLimitAmount;
    @BindView(R.id.buildQuantity)
    EditText buildQuantity;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    DateFormat format = DateFormat.getDateInstance();
    /**
     * Both pickers share this calendar and write each picked date back into it, so the next picker
     * of either kind opens at the last date picked, not at the date its own label shows.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        topBar.setTitle("添加优惠券");
        // Calendar.MONTH is 0-based, so 1 is added. For day 9 of the fourth month the text is
        // "year.4.9".
        startTime.setText(calendar.get(Calendar.YEAR)+"."+(calendar.get(Calendar.MONTH)+1)+"."+calendar.get(Calendar.DAY_OF_MONTH));
        endTime.setText(calendar.get(Calendar.YEAR)+"."+(calendar.get(Calendar.MONTH)+1)+"."+calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public AddTicketPresent newP() {
        return new AddTicketPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) looks the views up in the activity's window, so the layout must
        // already be in place when this line runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_ticket_activity;
    }

    @Override
    public void getNetData() {

    }

    @OnClick({R.id.startTime, R.id.endTime,R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startTime:
                // In the callback i is the year, i1 the zero-based month and i2 the day. Picking
                // day 5 of the second month gives i1 = 1 and the label "year.2.5".
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker,int i, int i1, int i2) {
                        calendar.set(Calendar.YEAR,i);
                        calendar.set(Calendar.MONTH,i1);
                        calendar.set(Calendar.DAY_OF_MONTH,i2);
                        startTime.setText(i+"."+(i1+1)+"."+i2);
                    }
                },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;

            case R.id.endTime:
                // Works like the start picker but updates only the end label; it still overwrites
                // the shared calendar, so a later start picker opens at this date.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker,int i, int i1, int i2) {
                        calendar.set(Calendar.YEAR,i);
                        calendar.set(Calendar.MONTH,i1);
                        calendar.set(Calendar.DAY_OF_MONTH,i2);
                        endTime.setText(i+"."+(i1+1)+"."+i2);
                    }
                },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.confirm:
                HashMap<String,String> map = new HashMap<String,String>();
                // Values are sent as typed or shown, only trimmed: the amount and quantity stay
                // strings, an empty field becomes an empty string, and the dates use the label's
                // year.month.day text.
                map.put("name",ticketName.getText().toString().trim());
                map.put("amount",ticketMoney.getText().toString().trim());
                map.put("lowerLimitAmount",lowerLimitAmount.getText().toString().trim());
                map.put("buildQuantity",buildQuantity.getText().toString().trim());
                map.put("startTime",startTime.getText().toString().trim());
                map.put("endTime",endTime.getText().toString().trim());
                map.put("merchantId","100008");
                // The map is turned into JSON and handed to the presenter made by newP; this
                // method does nothing more with the request.
                getP().addTicket(ToJsonFactory.toJson(map));
                break;
        }
    }
    /**
     * Takes the success result, ignores the model and closes the activity.
     */
    public void addTicketSuccess(SuccessModel successModel){
        finish();
    }
}
