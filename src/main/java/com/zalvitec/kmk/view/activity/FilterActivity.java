/*
 * Lets the user pick a type with three radio buttons and tick names in a list, then stores the
 * choice when leaving. The type is kept in ActivityExtraData as "anime_male", "anime" or "both",
 * and reloadOrigins rebuilds the list adapter from ActivityExtraData.filterAnimeList, pre-checking
 * names whose saved entries match that type. Each type change rebuilds the list and then ticks
 * every item. Pressing back hands the adapter's selected list to ActivityExtraData, saves it,
 * shows a toast and closes the screen.
 */
package com.zalvitec.kmk.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvitec.kmk.JApplication;
import com.zalvitec.kmk.R;
import com.zalvitec.kmk.domain.model.Anime;
import com.zalvitec.kmk.tool.ActivityExtraData;
import com.zalvitec.kmk.tool.Toaster;
import com.zalvitec.kmk.view.adapter.filter.FilterListViewAdapter;
import com.zalvitec.kmk.view.adapter.filter.ListViewItemDTO;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends AppCompatActivity {

  @BindView(R.id.filterList)
  ListView filterList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filter);

    // Binding has to run before reloadOrigins, which sets the adapter on filterList.
    ButterKnife.bind(this);
    ((JApplication) getApplication()).getMainComponent().inject(this);

    reloadOrigins();

    // A stored value other than the three cases leaves every radio button unchecked.
    switch (ActivityExtraData.getFilteredSelectedType()) {
      case "anime_male":
        ((RadioButton) findViewById(R.id.radioMaleTypeBtn)).setChecked(true);
        break;
      case "anime":
        ((RadioButton) findViewById(R.id.radioFemaleTypeBtn)).setChecked(true);
        break;
      case "both":
        ((RadioButton) findViewById(R.id.radioBothTypeBtn)).setChecked(true);
        break;
    }

    // Toggles the item's stored flag and its row CheckBox together so they stay in step with each
    // other.
    filterList.setOnItemClickListener((adapterView, view, i, l) -> {
      ListViewItemDTO item = (ListViewItemDTO) adapterView.getAdapter().getItem(i);
      CheckBox cb = view.findViewById(R.id.list_view_item_checkbox);
      if (item.isChecked()) {
        cb.setChecked(false);
        item.setChecked(false);
      } else {
        cb.setChecked(true);
        item.setChecked(true);
      }
    });
  }

  @OnClick(R.id.radioMaleTypeBtn)
  public void onRadioMaleTypeBtnClick() {
    // The type is stored before reloadOrigins because the rebuild pre-checks entries by the
    // current type; selectAll then replaces those pre-checks, so a type change starts with every
    // name ticked.
    ActivityExtraData.setFilteredSelectedType("anime_male");
    reloadOrigins();
    ((FilterListViewAdapter)filterList.getAdapter()).selectAll();
  }

  @OnClick(R.id.radioFemaleTypeBtn)
  public void onRadioFemaleTypeBtnClick() {
    ActivityExtraData.setFilteredSelectedType("anime");
    reloadOrigins();
    ((FilterListViewAdapter)filterList.getAdapter()).selectAll();
  }

  @OnClick(R.id.radioBothTypeBtn)
  public void onRadioBothTypeBtnClick() {
    ActivityExtraData.setFilteredSelectedType("both");
    reloadOrigins();
    ((FilterListViewAdapter)filterList.getAdapter()).selectAll();
  }

  @OnClick(R.id.filterActivityBackBtn)
  public void onBackBtnClick() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Reads the selection before super.onBackPressed closes the activity, so the toolbar back
    // button and the system back key save the filter the same way.
    ActivityExtraData.addToFilterAnimeList(((FilterListViewAdapter)filterList.getAdapter()).getSelectedList());
    ActivityExtraData.saveFilterToMemory(this);
    Toaster.FilterAccept(this, ActivityExtraData.getFilteredSelectedType());
    super.onBackPressed();
  }

  @OnClick(R.id.clearFilterBtn)
  public void OnClearFilterBtnClick() {
    ((FilterListViewAdapter)filterList.getAdapter()).clearAll();
  }

  @OnClick(R.id.selectAllFilterButton)
  public void OnSelectAllFilterButtonClick() {
    ((FilterListViewAdapter)filterList.getAdapter()).selectAll();
  }

  /**
   * Builds a fresh adapter rather than reusing the old one. For example, a saved entry named X
   * with type "anime" is checked while the type is "anime", but not under "both", because the type
   * must match exactly.
   */
  private void reloadOrigins() {
    List<ListViewItemDTO> listViewItemDTOs = getInitViewItemDtoList();

    FilterListViewAdapter myAdapter = new FilterListViewAdapter(getApplicationContext(), listViewItemDTOs);
    myAdapter.notifyDataSetChanged();
    for (Anime anime : ActivityExtraData.getFilteredAnimeList()) {
      if (anime.getType().equals(ActivityExtraData.getFilteredSelectedType())) {
        myAdapter.setChecked(anime.getName());
      }
    }
    filterList.setAdapter(myAdapter);
  }

  /**
   * Makes one unchecked item per name, in the order filterAnimeList returns them.
   */
  private List<ListViewItemDTO> getInitViewItemDtoList() {
    List<ListViewItemDTO> ret = new ArrayList<>();

    List<String> items = ActivityExtraData.filterAnimeList();

    for (String item : items) {
      ListViewItemDTO viewItemDto = new ListViewItemDTO();
      viewItemDto.setChecked(false);
      viewItemDto.setItemText(item);
      ret.add(viewItemDto);
    }
    return ret;
  }

}
