package app;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alleria.matkaplay.R;

import java.util.ArrayList;

/**
 * One cell per label, showing the label and an amount field. amounts holds one decimal string
 * per label, "0" for an empty cell. Every change of a cell writes its string at that cell's index
 * and sends the ACTION_MAIN broadcast that the betting screen counts the total on.
 */
public class BetAdapter extends RecyclerView.Adapter<BetAdapter.ViewHolder> {

    public ArrayList<String> amounts;
    private final Context context;
    private final ArrayList<String> labels;

    public BetAdapter(Context context, ArrayList<String> labels, ArrayList<String> amounts) {
        this.context = context;
        this.labels = labels;
        this.amounts = amounts;
        while (amounts.size() < labels.size()) {
            amounts.add("0");
        }
    }

    public BetAdapter(Context context, ArrayList<String> labels) {
        this(context, labels, new ArrayList<String>());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bet_cell, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The holder's current position, so a reused cell writes into its own index.
                int position = holder.getBindingAdapterPosition();
                String amount = s.length() == 0 ? "0" : s.toString();
                if (position == RecyclerView.NO_POSITION || amount.equals(amounts.get(position))) {
                    return;
                }
                amounts.set(position, amount);
                context.sendBroadcast(new Intent(Intent.ACTION_MAIN));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.label.setText(labels.get(position));
        String amount = amounts.get(position);
        holder.amount.setText(amount.equals("0") ? "" : amount);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;
        public final EditText amount;

        public ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            amount = itemView.findViewById(R.id.amount);
        }
    }
}
