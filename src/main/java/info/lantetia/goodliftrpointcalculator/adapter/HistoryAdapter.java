/*
 * Shows saved results as a scrolling list and lets a tap or a long press act on a row.
 * onBindViewHolder copies one ResultHistory's strings into the row views and builds a summary line
 * after the date from the record's gender, equipment, competition type and unit. Each holder keeps
 * the record bound to it, so its click handler can push the row's values to the calculator
 * fragment and its long-press handler can ask the history fragment to delete by result date. Both
 * handlers reach those fragments through the placeholderFragmentList of the MainActivity that
 * hosts the list.
 */
package info.lantetia.goodliftrpointcalculator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import info.lantetia.goodliftrpointcalculator.R;
import info.lantetia.goodliftrpointcalculator.activity.MainActivity;
import info.lantetia.goodliftrpointcalculator.fragment.PlaceholderFragment;
import info.lantetia.goodliftrpointcalculator.model.ResultHistory;
import info.lantetia.goodliftrpointcalculator.util.CompetitionType;
import info.lantetia.goodliftrpointcalculator.util.Converters;
import info.lantetia.goodliftrpointcalculator.util.Equipment;
import info.lantetia.goodliftrpointcalculator.util.Gender;
import info.lantetia.goodliftrpointcalculator.util.Mass;

import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * The caller's list is kept as given, not copied, so the row count and contents follow it, and
     * RecyclerView must be notified whenever it changes.
     */
    private final List<ResultHistory> resultHistoryList;
    private final Context context;

    public HistoryAdapter(Context context, List<ResultHistory> resultHistories) {
        this.resultHistoryList = resultHistories;
        this.context = context;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item_new, parent, false);
        return new HistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // Stored on the holder so the click handlers act on the record bound now, which changes as
        // rows are recycled.
        holder.resultHistory = resultHistoryList.get(position);
        // same background for every item
        holder.llHistItem.setBackgroundColor(ContextCompat.getColor(context, R.color.colorOddItem));
        // date and BW set
        holder.tvDate.setText(Converters.convertDate(resultHistoryList.get(position).getResultDate()));

        holder.tvBW.setText(resultHistoryList.get(position).getBodyWeight());
        // gender, eq?
        if(Gender.valueOf(resultHistoryList.get(position).getGender()) == Gender.MALE){
            // The summary is built by reading tvDate back and appending to it, so these four
            // blocks must run in this order, after the date is set. For example, a male, equipped,
            // powerlifting result in kilos shows as "<date> (Male, Eq, Powerlifting, kg)". Any
            // gender other than MALE prints Female.
            holder.tvDate.setText(String.format(Locale.US, "%s (%s,",
                    holder.tvDate.getText(), "Male"));
        }else{
            holder.tvDate.setText(String.format(Locale.US, "%s (%s,",
                    holder.tvDate.getText(), "Female"));
        }

        if(Equipment.valueOf(resultHistoryList.get(position).getEquip()) == Equipment.EQUIPPED){
            // Any equipment value other than EQUIPPED is shown as Cl.
            holder.tvDate.setText(String.format(Locale.US, "%s %s,",
                    holder.tvDate.getText(), "Eq"));
        }else{
            holder.tvDate.setText(String.format(Locale.US, "%s %s,",
                    holder.tvDate.getText(), "Cl"));
        }
        // type
        if(CompetitionType.valueOf(resultHistoryList.get(position).getType()) == CompetitionType.PWL){
            holder.tvDate.setText(String.format(Locale.US, "%s %s,",
                    holder.tvDate.getText(), "Powerlifting"));
        }else{
            holder.tvDate.setText(String.format(Locale.US, "%s %s,",
                    holder.tvDate.getText(), "Bench Press"));
        }
        // mass
        if(Mass.valueOf(resultHistoryList.get(position).getMass()) == Mass.KILOS){
            // Only this last step closes the parenthesis that the gender step opened.
            holder.tvDate.setText(String.format(Locale.US, "%s %s)",
                    holder.tvDate.getText(), "kg"));
        }else{
            holder.tvDate.setText(String.format(Locale.US, "%s %s)",
                    holder.tvDate.getText(), "LBS"));
        }

        // set values - coeff, tot, res_pts
        holder.tvRCoeff.setText(resultHistoryList.get(position).getRCoefficient());
        // These three fields and body weight are shown as stored, with no formatting, and
        // histItemClick later reads them back from these views.
        holder.tvTot.setText(resultHistoryList.get(position).getTotal());
        holder.tvRPts.setText(resultHistoryList.get(position).getRPoint());
    }

    @Override
    public int getItemCount() {
        // Reads the live list size on each call, so added or removed entries count once the
        // adapter is notified.
        return resultHistoryList.size();
    }

    /**
     * Views are looked up once per inflated row and reused on every rebind.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
// for click
        ResultHistory resultHistory;

        LinearLayout llHistItem;
        TextView tvDate;
        TextView tvBW;
        TextView tvRCoeff;
        TextView tvTot;
        TextView tvRPts;

// get clicked values, made them current
        void histItemClick(View view) {
            ((MainActivity) view.getContext()).placeholderFragmentList.get(PlaceholderFragment.SECTION_CALCULATOR)
            .setValues(this.tvBW.getText(),
                    this.tvTot.getText(),
                    this.tvRCoeff.getText(),
                    this.tvRPts.getText(),
                    Gender.valueOf(this.resultHistory.getGender()),
                    Mass.valueOf(this.resultHistory.getMass()),
                    CompetitionType.valueOf(this.resultHistory.getType()),
                    Equipment.valueOf(this.resultHistory.getEquip())
                    );
        }

// long press deletes the bound row
        boolean histItemLongClick(View view) {
            ((MainActivity) view.getContext()).placeholderFragmentList.get(PlaceholderFragment.SECTION_HISTORY)
            .deleteResult(this.resultHistory.getResultDate());
            // Returning true marks the long press as consumed, so the plain click handler does not
            // also fire for it.
            return true;
        }

        HistoryViewHolder(View itemView) {
            super(itemView);
            llHistItem = itemView.findViewById(R.id.ll_hist_item);

            tvDate = itemView.findViewById(R.id.tv_date);
            tvBW = itemView.findViewById(R.id.tv_b_w);
            tvRCoeff = itemView.findViewById(R.id.tv_r_coeff);
            tvTot = itemView.findViewById(R.id.tv_tot);
            tvRPts = itemView.findViewById(R.id.tv_r_pts);

            // The listener is set on the row's LinearLayout, so a tap anywhere in the row counts.
            // histItemClick passes the displayed body weight, total, coefficient and points text,
            // plus the four categories parsed from the bound record, to the calculator fragment's
            // setValues. It requires the view's context to be MainActivity.
            llHistItem.setOnClickListener(this::histItemClick);
            // A long press hands the bound record's result date to the history fragment's
            // deleteResult.
            llHistItem.setOnLongClickListener(this::histItemLongClick);
        }
    }
}
