/*
 * Shows one question of the questionnaire held in QuestionActivity.list, picked by the "cat"
 * argument, as a numbered title over a list of answer choices. It records the score of the tapped
 * choice in QuestionActivity.selectMap under that same index.
 */
package com.syrelia.financeplatform.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ui.QuestionActivity;
import com.syrelia.financeplatform.adapter.Qusetion20Adapter;
import com.syrelia.financeplatform.bean.QuestionBean;
import com.syrelia.financeplatform.databinding.FragmentQuestion20Binding;

public class Question20Fragment extends Fragment {


    /**
     * Set in onCreateView and read in onViewCreated, so it must not be used before the view is
     * created.
     */
    FragmentQuestion20Binding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question20, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments holding "cat". Bundle.getInt yields 0 when the key is absent, and the
        // value must be a valid index into QuestionActivity.list. The label is 1-based: cat 0
        // shows "1".
        int cat = getArguments().getInt("cat");
        binding.num.setText((cat+1) + "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        QuestionBean questionBean = QuestionActivity.list.get(cat);
        binding.name.setText(questionBean.getName());
        Qusetion20Adapter adapter = new Qusetion20Adapter(getActivity(),questionBean.getList());
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnClickListening(new Qusetion20Adapter.OnClickListening() {
            @Override
            public void onItemClick(int posi, QuestionBean listBean) {
                adapter.setPosi(posi);
                // selectMap is shared static state, so the scores picked on every question page
                // collect in one place, keyed by each page's cat.
                QuestionActivity.selectMap.put(cat,listBean.getScore());
            }
        });
    }
}
