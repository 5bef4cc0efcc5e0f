/*
 * Removes one message in three steps: it deletes the message on the server by id, drops it from
 * the fragment's list, and then refreshes the adapter.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

//////////////////////////////////////////////////
// 类功能：服务端删除留言的任务
//////////////////////////////////////////////////
final class RemoveItemTask implements Runnable
{
	/** 删除留言的位置 */
	final int position;
	
	/** 灵活表单的Fragment */
	final Flexi_Form_BaseShowFlexiForm_Fragment fragment;
	
	RemoveItemTask(Flexi_Form_BaseShowFlexiForm_Fragment fragment,int position)
	{
		this.fragment = fragment;
		this.position = position;
	}

	/**
	 * The id is read before remove(position) runs, because the removal shifts every later entry
	 * down by one.
	 */
	@Override
	public final void run() {
		// 删除留言
		Flexi_Form_BaseShowFlexiForm_Fragment.deleteMessageById(fragment, fragment.messageList.get(position).getId());
		
		// 列表中删除数据
		fragment.messageList.remove(position);
		
		// 刷新列表
		fragment.adapter.notifyDataSetChanged();
	}
}
