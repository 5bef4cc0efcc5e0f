package cn.tormerio.shell.tabs.online_chat.layout1;

import cn.tormerio.shell.tabs.online_chat.base.Online_ChatLayoutBaseFragment;

// 在线客服标签（layout1）：欢迎语、发送文字和图片
public class Online_ChatLayout1Fragment extends Online_ChatLayoutBaseFragment {

}
