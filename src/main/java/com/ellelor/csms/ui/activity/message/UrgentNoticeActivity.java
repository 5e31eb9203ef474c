/*
 * Shows a paged list of one of four notice kinds, picked by the "noticeType" extra (0, 3, 4 or
 * 10), with each kind fetched from its own endpoint in pages of 10. Requests are sent
 * asynchronously with this activity as the callback. onHttpFinish hands successful results to
 * setNoticeListEntity, which fills the shared wdatas list that backs the adapter. Pull-to-refresh
 * and load-more post delayed messages to mHandler. The handler resets or advances currentPage
 * before requesting, and totalPage from the last response decides whether more pages exist.
 * Tapping a row opens a detail screen, passing the type and the row's id.
 */
package com.ellelor.csms.ui.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.adapter.UrgentNoticeAdapter;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrgentNoticeActivity extends BaseActivity implements HttpCallback, BGARefreshLayout.BGARefreshLayoutDelegate {
	private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Backs the adapter directly: page 1 replaces its contents and each later page appends to it,
     * so row positions in the click handler index into this list.
     */
    private List<WorkRemindInfo> wdatas;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private UrgentNoticeAdapter urgentAdapter;
    private int noticeType;
    /**
     * The 1-based page sent as pageNo. It is set before each request and rolled back when a later
     * page fails.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response. Load-more compares currentPage against it.
     */
    private int totalPage;
    @Override
    public void setView() {
       setContentView(R.layout.activity_urgent_notice);
    }

    @Override
    protected void initView() {
    	TextView tvTitle = (TextView) findViewById(R.id.tv_title);
    	mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
 	   	mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
        wdatas=new ArrayList<WorkRemindInfo>();
		// The field must be set here, before initBGARefreshLayout below, because the adapter and
		// the row click handler read it. Unknown values keep the layout's default title and empty
		// text.
		noticeType = getIntent().getIntExtra("noticeType", 0);
		if(noticeType==0){
			tvTitle.setText("紧急通知");
			tvNoData.setText("暂无紧急通知");
		}else if (noticeType==3) {
			tvTitle.setText("公告通知");
			tvNoData.setText("暂无公告通知");
		}else if (noticeType==4) {
			tvTitle.setText("预警消息");
			tvNoData.setText("暂无预警消息");
		}else if (noticeType==10) {
			tvTitle.setText("待办任务提醒");
			tvNoData.setText("暂无待办任务提醒");
		}
		initBGARefreshLayout();
    }

    @Override
    public void setListener() {

    }
    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }
    @Override
    protected void onResume() {
    	// Requests again on every resume, starting over from page 1.
    	super.onResume();
    	// Resetting to page 1 makes the response clear wdatas instead of appending, so returning
    	// from a detail screen reloads the first page.
    	currentPage = 1;
    	initWebData();
    }
    
	@Override
	public void initWebData() {
		// This local reads the same extra as the field, so it holds the same value. Types other
		// than 0, 3, 4 and 10 send no request.
		int noticeType = getIntent().getIntExtra("noticeType", 0);
		
		if(noticeType==0){
			requestUrgentNotice();
		}
		if (noticeType==3) {
			requestPublicNotice();
		}
		if (noticeType==4) {
			requestWarningNotice();
		}
		if (noticeType==10) {
			requestDbNotice();
		}
		
	}
	/**
	 * 待办任务提醒
	 */
	 private void requestDbNotice() {
		   Map<String, String> maps = new HashMap<String, String>();
	       // pageNo comes from currentPage, so callers must set the page before calling. pageSize
	       // is fixed at 10 in all four request methods.
	       maps.put("pageNo", currentPage + "");
	       maps.put("pageSize", "10");
	        HttpInvoker.createBuilder(AppConfig.GET_DBMESSAGE_PAGE)
	                .setParams(maps)
	                .setMethodType("POST")
	                .setClz(NoticeListEntity.class)
	                .build()
	                .sendAsyncHttpRequest(UrgentNoticeActivity.this);
	   }
	/**
	 * 紧急通知
	 */
	 private void requestUrgentNotice() {
		   Map<String, String> maps = new HashMap<String, String>();
	       maps.put("pageNo", currentPage + "");
	       maps.put("pageSize", "10");
	        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_URGENTMES_PAGE)
	                .setParams(maps)
	                .setMethodType("POST")
	                .setClz(NoticeListEntity.class)
	                .build()
	                .sendAsyncHttpRequest(UrgentNoticeActivity.this);
	   }
	 /**
	  * 公告通知
	  */
	 private void requestPublicNotice() {
		   Map<String, String> maps = new HashMap<String, String>();
	       maps.put("pageNo", currentPage + "");
	       maps.put("pageSize", "10");
	        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_PUBLIC_LIST)
	                .setParams(maps)
	                .setMethodType("POST")
	                .setClz(NoticeListEntity.class)
	                .build()
	                .sendAsyncHttpRequest(UrgentNoticeActivity.this);
	   }
	 /**
	  * 预警通知
	  */
	 private void requestWarningNotice() {
		   Map<String, String> maps = new HashMap<String, String>();
	       maps.put("pageNo", currentPage + "");
	       maps.put("pageSize", "10");
	        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WARNING_LIST)
	                .setParams(maps)
	                .setMethodType("POST")
	                .setClz(NoticeListEntity.class)
	                .build()
	                .sendAsyncHttpRequest(UrgentNoticeActivity.this);
	   }
	 @Override
	    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> params, String url) {
	    	// Only status 0 reaches the list; any other status keeps the rows, ends the refresh
	    	// indicators and steps back from a failed later page.
	    	if (StringUtils.equals(serverResponse.getStatus()+"", "0")) {
            setNoticeListEntity((NoticeListEntity) serverResponse.getResult()); 
	        } else if (currentPage == 1) {
	        	mRefreshLayout.endRefreshing();
	        } else {
	        	currentPage--;
	        	mRefreshLayout.endLoadingMore();
	        }
	}
	 
	 private void initBGARefreshLayout() {
	        // 为BGARefreshLayout 设置代理
	        mRefreshLayout.setDelegate(this);
	        settingRefreshingAndLoading(true, true);
	        // The adapter gets the same wdatas reference that setNoticeListEntity later fills.
	        urgentAdapter=new UrgentNoticeAdapter(UrgentNoticeActivity.this, wdatas,noticeType);
	        mRecyclerView.setAdapter(urgentAdapter);
	        urgentAdapter.setOnItemClickListener(new UrgentNoticeAdapter.IOnClickLisenter() {
				@Override
				public void setOnClickLisenter(UrgentNoticeAdapter.MyViewHolder holder, int position) {
					Intent intent=null;
					// Only warning messages (type 4) open WarningDetailActivity; every other type
					// opens NoticeDetailActivity.
					if (noticeType==4) {
						intent=new Intent(UrgentNoticeActivity.this, WarningDetailActivity.class);
					}else {
						intent=new Intent(UrgentNoticeActivity.this, NoticeDetailActivity.class);
					}
					intent.putExtra("noticeType",noticeType);
					intent.putExtra("id", wdatas.get(position).getId());
					startActivity(intent);
				}
			});
	        mRecyclerView.setLayoutManager(new LinearLayoutManager(UrgentNoticeActivity.this));
	        mRecyclerView.addItemDecoration(new RecyclerViewDivider(UrgentNoticeActivity.this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
	       refreshWebData();//第一次进来刷新数据
	    }
	/**
	  * 设置下拉刷新和上拉加载更多
	  *
	  * @param isRefresh
	  *            是否支持下拉刷新
	  * @param isLoadMore
	  *            是否支持上拉加载更多
	  */
	    private void settingRefreshingAndLoading(boolean isRefresh, boolean isLoadMore) {
			 // Built with the application context. The view holder is kept in a field so the
			 // refresh callbacks can change its footer text and image.
			 mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isRefresh, isLoadMore);
			 mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
		}
   
	    /**
		 * 根据type获取到指定类型下的数据
		 * @param entity
		 */
		public void setNoticeListEntity(NoticeListEntity entity) {
			
			hideLoading();
			if (entity != null) {
				// totalPage is stored before the emptiness checks, so even an empty response
				// updates the load-more limit.
				totalPage = entity.getTotalPage();
				if (totalPage > 0) {
					if (entity.getResults()!=null&&entity.getResults().size()!=0) {
						if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
							mRecyclerView.setVisibility(View.VISIBLE);
						}
						mRlNoData.setVisibility(View.GONE);
						mRefreshLayout.setVisibility(View.VISIBLE);
						mRecyclerView.setVisibility(View.VISIBLE);
						// For example, with currentPage 2 and 10 rows already shown, ten more rows
						// are appended to make 20. With currentPage 1, the old rows are cleared
						// first.
						if (currentPage == 1) {
							wdatas.clear();
						}
						wdatas.addAll(entity.getResults());
						// Passes the same list instance back to the adapter. Which indicator is
						// ended depends on whether this was a refresh (page 1) or a load-more.
						urgentAdapter.setmDatas(wdatas);
						if (currentPage == 1) {
							mRefreshLayout.endRefreshing();
						} else {
							mRefreshLayout.endLoadingMore();
						}
					}else {
						// An empty result swaps the list for the no-data view on any page, not
						// only page 1.
						mRlNoData.setVisibility(View.VISIBLE);
						mRefreshLayout.setVisibility(View.GONE);
					}
				} else {
					mRlNoData.setVisibility(View.VISIBLE);
					mRefreshLayout.setVisibility(View.GONE);
				}
			} else {
				// A null result on a later page changes nothing visible, so the rows already
				// loaded stay shown.
				if (currentPage == 1) {
					mRlNoData.setVisibility(View.VISIBLE);
					mRefreshLayout.setVisibility(View.GONE);
				}
			}

		}
		
		 @Override
		    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		        // 下拉刷新预备信息
		        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
		        mDefineRefreshWithLoadView.showLoadingMoreImg();
		        // The request itself runs from mHandler case 3 after one second, which resets to
		        // page 1.
		        mHandler.sendEmptyMessageDelayed(3, 1000);
		    }
		    @Override
		    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				
		        // 上拉加载更多预备信息
		        if (currentPage >= totalPage) {
		            // 当前页加载完毕，提示没有更多页
		            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
		            mDefineRefreshWithLoadView.hideLoadingMoreImg();
		            mHandler.sendEmptyMessageDelayed(5, 1000);
		            // Returning true in both branches puts the layout into its loading-more state,
		            // which is cleared by endLoadingMore from case 5 or from the response
		            // handling.
		            return true;
		        }
		        // Case 4 increments currentPage before requesting. If that page then fails,
		        // onHttpFinish decrements it again.
		        mHandler.sendEmptyMessageDelayed(4, 1000);
		        return true;
		    }
		    
		    /**
		     * Handles the delayed messages posted by the refresh delegate. 3 means refresh from
		     * page 1, 4 means the next page, and 5 means only end loading-more. The type dispatch
		     * mirrors initWebData but reads the field.
		     */
		    protected Handler mHandler = new Handler() {
		        @Override
		        public void handleMessage(Message msg) {
					
		            switch (msg.what) {
		                case 3://刷新数据
							 currentPage = 1;
							if (noticeType == 0) {
								requestUrgentNotice();
							}
							if (noticeType == 3) {
								requestPublicNotice();
							}
							if (noticeType == 4) {
								requestWarningNotice();
							}
							if (noticeType == 10) {
								requestDbNotice();
							}
		                    break;
		                case 4://加载更多数据
		                	currentPage++;
		                    if (noticeType == 0) {
		        				requestUrgentNotice();
		        			}
		        			if (noticeType == 3) {
		        				requestPublicNotice();
		        			}
		        			if (noticeType == 4) {
		        				requestWarningNotice();
		        			}
		        			if (noticeType == 10) {
		        				requestDbNotice();
		        			}
		                    break;
		                case 5://全部加载完成
		                	mRefreshLayout.endLoadingMore();
		                    break;
		            }
		        }
		    };
}
