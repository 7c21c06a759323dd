/*
 * Builds a scrollable table whose multi-row header comes from an ESPColumnModel, and keeps four
 * inflated scroll views moving together. setColumnModel hands the model to upTableHeader, which
 * first measures the header depth. It then places top-level entries into a locked left header and
 * a scrolling right header, recursing into column groups. Each leaf column appends its width to
 * bottomColumnWidth in left-to-right order, and the body rows are built from that list so their
 * cells line up under the leaves. The two vertical scroll views mirror each other's offsets, as do
 * the horizontal header and content views.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalin.android.espbase.R;
import com.landalin.espcomp.tableview.HScrollView;
import com.landalin.espcomp.tableview.HScrollViewListener;
import com.landalin.espcomp.tableview.VScrollView;
import com.landalin.espcomp.tableview.VScrollViewListener;
import com.landalin.espmodel.ESPColumn;
import com.landalin.espmodel.ESPColumnGroup;
import com.landalin.espmodel.ESPColumnModel;
import com.landalin.espmodel.ESPModel;

import java.util.ArrayList;
import java.util.List;

public class ESPTableView extends LinearLayout implements ESPComponent,HScrollViewListener, VScrollViewListener {

    private VScrollView colum1 = null;
    private VScrollView colum2 = null;
    private HScrollView header = null;
    private HScrollView content = null;

    private LinearLayout title = null;
    private LinearLayout head_left = null;
    private LinearLayout head_right = null;

    /**
     * Row height in pixels, since it feeds LayoutParams directly; a header of depth 3 is 150 tall,
     * and each nesting level takes one 50-pixel row.
     */
    private int height = 50;	//行高

    private int modelDepth = 0;	//纵向层次
    /**
     * Scratch total filled by getColumnGroupWidth and shared across recursion, so each
     * addColumnGroupView resets it and reads it before visiting its children.
     */
    private int columnGroupWidth = 0;	//单个ColumnGroup宽度
    private ESPColumnModel columnModel = null;
    /**
     * Width of every leaf header cell in the order added, left to right; the first lockLeafCount
     * entries belong to the locked side.
     */
    private List<Integer> bottomColumnWidth = new ArrayList<Integer>();
    private View view;
    // 待固定的列数,用户传递过来
    private int lockcount = 0;
    // Leaf columns under the locked entries; a locked group counts each of its leaves.
    private int lockLeafCount = 0;
    public static class Properties extends ESPComponent.Properties{

        public Properties(View objectView) {
            super(objectView);
        }
    }

    private ESPTableView.Properties p = new ESPTableView.Properties(this);

    public ESPTableView(Context context) {
        this(context, null);
    }

    public ESPTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children directly to the table, so the
        // lookups below find them under view.
        view = inflater.inflate(R.layout.esp_tableview_linearlayout, this);

        colum1 = (VScrollView)view.findViewById(R.id.colum1);
        // The table listens to both vertical and both horizontal scroll views so the callbacks
        // below can copy each offset to its partner.
        colum1.setScrollViewListener(this);
        colum2 = (VScrollView)view.findViewById(R.id.colum2);
        colum2.setScrollViewListener(this);

        header = (HScrollView)view.findViewById(R.id.header);
        header.setScrollViewListener(this);

        content = (HScrollView)view.findViewById(R.id.content);
        content.setScrollViewListener(this);

        // 标题部分
        title = (LinearLayout)view.findViewById(R.id.title);
        head_left = (LinearLayout)view.findViewById(R.id.head_left);
        head_right = (LinearLayout)view.findViewById(R.id.head_right);

    }

    @Override
    public ESPContainer findParentComponent() {
        return null;
    }

    @Override
    public ESPTableView.Properties getProperties() {
        return p;
    }

    @Override
    public void setProperties(ESPComponent.Properties p) {
        this.p = (ESPTableView.Properties)p;
    }

    @Override
    public void setDataSet(String id) {

    }
    @Override
    public void vonScrollChanged(VScrollView scrollView, int x, int y,
                                 int oldx, int oldy) {

        // Vertical offsets are copied between the two row columns, keeping locked and scrolling
        // rows level.
        if(scrollView == colum1)
        {
            colum2.scrollTo(x, y);
        }
        else if(scrollView == colum2)
        {
            colum1.scrollTo(x, y);
        }

    }


    @Override
    public void honScrollChanged(HScrollView scrollView, int x, int y,
                                 int oldx, int oldy) {

        // Horizontal offsets are copied between header and content so header cells stay above
        // their data cells.
        if(scrollView == header)
        {
            content.scrollTo(x, y);

        }
        else if(scrollView == content)
        {
            header.scrollTo(x, y);
        }
    }


    public ESPColumnModel getColumnModel() {
        return columnModel;
    }

    /**
     * The argument must be an ESPColumnModel, or the cast throws ClassCastException. The header is
     * built from it at once.
     */
    public void setColumnModel(ESPModel columnModel) {
        this.columnModel = (ESPColumnModel)columnModel;
        upTableHeader();
    }

    /**
     * Order matters: depth must be known before any cell is sized, because every header height is
     * derived from modelDepth times height.
     */
    public void upTableHeader()
    {
        this.calculateDepth();
        // Counts top-level entries of the column list, not leaves, so a locked group brings all of
        // its leaves to the left side.
        lockcount = columnModel.getLockedColumnCount();
        //设置ttile部分的高度
        ViewGroup.LayoutParams titlePara = title.getLayoutParams();
        titlePara.height = modelDepth*height;

        // With nothing locked, the left header and left column are hidden and every entry goes to
        // the right header.
        if(lockcount ==0 ){
            head_left.setVisibility(View.GONE);
            colum1.setVisibility(View.GONE);
            List<ESPModel> columnList = columnModel.getColumnList();
            int ncount = columnList.size();
            for(int i=0; i<ncount; i++){
                ESPModel item = columnList.get(i);
                if(item instanceof ESPColumnGroup){
                    this.addColumnGroupView(head_right, (ESPColumnGroup)item, 0);
                }
                else{
                    this.addColumnLabelView(head_right, (ESPColumn)item, 0);
                }
            }
            Log.v("test","test");
            this.addTestData();//test data
            return;
        }

        List<ESPModel> columnList = columnModel.getColumnList();
        int ncount = columnList.size();
        for(int i=0; i<lockcount; i++){
            ESPModel item = columnList.get(i);
            if(item instanceof ESPColumnGroup){
                this.addColumnGroupView(head_left, (ESPColumnGroup)item, 0);
            }
            else{
                this.addColumnLabelView(head_left, (ESPColumn)item, 0);
            }
        }
        // Taken between the two passes, when every leaf added so far came from locked entries; one
        // locked group with two leaves gives lockcount 1 but lockLeafCount 2.
        lockLeafCount = bottomColumnWidth.size();

        for(int i=lockcount; i<ncount; i++){
            ESPModel item = columnList.get(i);
            if(item instanceof ESPColumnGroup){
                this.addColumnGroupView(head_right, (ESPColumnGroup)item, 0);
            }
            else{
                this.addColumnLabelView(head_right, (ESPColumn)item, 0);
            }
        }
        //正文部分添加试验数据
        this.addLockColumnTestData();
    }
    //计算column树的深度
    public void calculateDepth()
    {
        List<ESPModel> columnList = columnModel.getColumnList();
        int ncount = columnList.size();
        int nColumnGroupCount = 0;
        List<ESPColumnGroup> eSPColumnGroupList = new ArrayList<ESPColumnGroup>();
        for(int i=0; i<ncount; i++){
            ESPModel item = columnList.get(i);
            if(item instanceof ESPColumnGroup){
                nColumnGroupCount++;
                eSPColumnGroupList.add((ESPColumnGroup)item);
            }
        }
        //没有ColumnGroup，只有单个ColumnLabel
        if(nColumnGroupCount==0){
            modelDepth = 1;
            return;
        }
        //树的根部有ColumnGroup
        for(int i=0; i<eSPColumnGroupList.size(); i++){
            ESPColumnGroup item = eSPColumnGroupList.get(i);
            this.getColumnGroupDepth(item, 2);
        }
    }
    /**
     * A group with no subgroups sets modelDepth to currentDepth if that is larger; otherwise each
     * subgroup is visited one level deeper. Example: a top-level group holding a group of leaves
     * reaches depth 3.
     */
    public void getColumnGroupDepth(ESPColumnGroup columnGroup, int currentDepth)
    {
        List<ESPColumn> columnList = columnGroup.getColumnList();
        int ncount = columnList.size();
        int nColumnGroupCount = 0;
        List<ESPColumnGroup> eSPColumnGroupList = new ArrayList<ESPColumnGroup>();
        for(int i=0; i<ncount; i++){
            ESPModel item = columnList.get(i);
            if(item instanceof ESPColumnGroup){
                nColumnGroupCount++;
                eSPColumnGroupList.add((ESPColumnGroup)item);
            }
        }
        //没有ColumnGroup，只有单个ColumnLabel，更新modelDepth
        if(nColumnGroupCount==0 && modelDepth<currentDepth){
            modelDepth = currentDepth;
            return;
        }
        //子节点中有ColumnGroup
        for(int i=0; i<eSPColumnGroupList.size(); i++){
            ESPColumnGroup item = eSPColumnGroupList.get(i);
            this.getColumnGroupDepth(item, currentDepth+1);
        }
    }
    /**
     * Adds the int-truncated width of every leaf under the group, at any nesting level, into
     * columnGroupWidth; the caller must zero it first. Example: leaves of 80 and 120 under nested
     * groups give 200.
     */
    public void getColumnGroupWidth(ESPColumnGroup columnGroup)
    {
        List<ESPColumn> columnList = columnGroup.getColumnList();
        int ncount = columnList.size();
        for(int i=0; i<ncount; i++){
            ESPModel item = columnList.get(i);
            if(item instanceof ESPColumnGroup){
                this.getColumnGroupWidth((ESPColumnGroup)item);
            }
            else{
                this.columnGroupWidth += (int)((ESPColumn)item).getWidth();
            }
        }
    }
    /**
     * Builds a centered, black-text cell of fixed pixel size; the layout params are LinearLayout
     * ones, matching the LinearLayout parents used throughout.
     */
    public TextView getTextView(LinearLayout ll, int width, int height, String Text)
    {
        TextView tv = new TextView(ll.getContext());
        tv.setLayoutParams(new LayoutParams(width,height));
        tv.setTextColor(Color.BLACK);// 设置文本颜色
        tv.setBackgroundResource(R.drawable.tableview_item_bg);
        tv.setText(Text);// 设置文本显示的值
        tv.setGravity(Gravity.CENTER);// 设置文本的对齐方式
        return tv;
    }
    /**
     * A leaf spans every header row from its level down to the bottom, (modelDepth - currentDepth)
     * * height: with depth 3, a top-level leaf is 150 tall and a leaf inside a top-level group is
     * 100. Its width is recorded so body cells can match it.
     */
    public void addColumnLabelView(LinearLayout ll, ESPColumn espColumn, int currentDepth)
    {
        int w =(int)espColumn.getWidth();
        int h = (modelDepth-currentDepth) * height;
        String Text = espColumn.getHeaderText();
        TextView tv = this.getTextView(ll, w, h, Text);
        ll.addView(tv);
        bottomColumnWidth.add(w);
    }
    /**
     * A group's own title is always a single row spanning the summed width of its leaves.
     */
    public void addColumnGroupLabelView(LinearLayout ll, ESPColumn espColumn, int cgWidth)
    {
        int w = cgWidth;
        int h = this.height;
        String Text = espColumn.getHeaderText();
        TextView tv = this.getTextView(ll, w, h, Text);
        ll.addView(tv);
    }
    //递归添加ColumnGroup的标题及其子列
    public void addColumnGroupView(LinearLayout ll, ESPColumnGroup espColumnGroup, int currentDepth)
    {
        this.columnGroupWidth = 0;
        this.getColumnGroupWidth(espColumnGroup);

        LinearLayout vLinearLayout = new LinearLayout(ll.getContext());
        vLinearLayout.setOrientation(LinearLayout.VERTICAL);
        vLinearLayout.setLayoutParams(new LayoutParams(columnGroupWidth,(modelDepth-currentDepth) * height));
        ll.addView(vLinearLayout);

        this.addColumnGroupLabelView(vLinearLayout, espColumnGroup, this.columnGroupWidth);

        List<ESPColumn> columnList = espColumnGroup.getColumnList();
        int ncount = columnList.size();

        LinearLayout hLinearLayout = new LinearLayout(vLinearLayout.getContext());
        hLinearLayout.setLayoutParams(new LayoutParams(columnGroupWidth,(modelDepth-currentDepth-1) * height));
        vLinearLayout.addView(hLinearLayout);

        for(int i=0; i<ncount; i++){
            ESPModel item = columnList.get(i);
            if(item instanceof ESPColumnGroup){
                this.addColumnGroupView(hLinearLayout, (ESPColumnGroup)item, currentDepth+1);
            }
            else{
                this.addColumnLabelView(hLinearLayout, (ESPColumn)item, currentDepth+1);
            }
        }
    }

    /**
     * Fills the scrolling body with 15 placeholder rows, one 100-pixel-high cell per recorded leaf
     * width; used when no columns are locked.
     */
    public void addTestData()
    {

        LinearLayout contentdata = (LinearLayout) view.findViewById(R.id.contentdata);
        LinearLayout hLinearLayout =null ;
        for(int i=0; i<15; i++)
        {
            hLinearLayout = new LinearLayout(contentdata.getContext());
            hLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
            for(int j=0; j<bottomColumnWidth.size();j++)
            {
                hLinearLayout.addView(  this.getTextView(hLinearLayout,  bottomColumnWidth.get(j),100,"monday"));
            }

            contentdata.addView(hLinearLayout);

        }
    }
    /**
     * Splits each placeholder row at lockLeafCount: the first widths go to the left body and the
     * rest to the scrolling body, mirroring the header split.
     */
    public void addLockColumnTestData()
    {

        LinearLayout leftcontent = (LinearLayout) view.findViewById(R.id.leftcontent);
        LinearLayout hLinearLayout =null ;
        for(int i=0; i<15; i++)
        {
            hLinearLayout = new LinearLayout(leftcontent.getContext());
            hLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
            for(int j=0; j<lockLeafCount;j++)
            {
                hLinearLayout.addView(  this.getTextView(hLinearLayout,  bottomColumnWidth.get(j),100,"monday"));
            }

            leftcontent.addView(hLinearLayout);

        }

        LinearLayout contentdata = (LinearLayout) view.findViewById(R.id.contentdata);
        hLinearLayout =null ;
        for(int i=0; i<15; i++)
        {
            hLinearLayout = new LinearLayout(contentdata.getContext());
            hLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
            for(int j=lockLeafCount; j<bottomColumnWidth.size();j++)
            {
                hLinearLayout.addView(  this.getTextView(hLinearLayout,  bottomColumnWidth.get(j),100,"monday"));
            }

            contentdata.addView(hLinearLayout);

        }

    }

    public int getModelDepth() {
        return modelDepth;
    }

    /**
     * Headers built later read this value; calculateDepth sets 1 for a flat list but only raises
     * it when groups exist.
     */
    public void setModelDepth(int modelDepth) {
        this.modelDepth = modelDepth;
    }
}
