package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

import com.velbevan.db.service.repository.DiscussionTodoRepository
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.modules.app.manager.AppManager
import com.w6s.ctxApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun queryDiscussionFeatureList(context: Context, discussion: Discussion, layout: Int, resultHandler: (List<ChatDetailFeature>) -> Unit) {

    getCoroutineScope(context).launch(Dispatchers.IO) {
        val resultList = mutableListOf<ChatDetailFeature>()

        // 创建 todo 条目
        val todos = DiscussionTodoRepository.queryLocalDisplayTodos(discussion.mDiscussionId)
        todos.stream().forEach { todo ->
            if (todo.disabled) {
                return@forEach
            }
            val todoFeature = DiscussionTodoManager.createDiscussionFeatureByTodo(todo)
            resultList.add(0, todoFeature)
        }


        val templateFeatureList = mutableListOf<ChatDetailFeature>()

        // Only ids of bundles not marked hidden are offered to isLegalEntry.
        val tabappIds = AppManager.getInstance().appBundleList.filter {
            !it.mHidden
        }.map {
            it.id
        }

        discussion.discussionTemplate?.features?.filter {
            it.isLegalEntry(tabappIds, layout)
        }?.apply {
            DiscussionTemplateManger.assembleDiscussionFeaturesName(ctxApp, this)

            // sorted() yields a new list in the features' natural order, and that list is what
            // gets appended.
            sorted().apply {
                templateFeatureList.addAll(this)
            }
        }

        val features = mutableListOf<ChatDetailFeature>().apply {
            addAll(resultList)
            addAll(templateFeatureList)
        }

        // The handler is dispatched to Main through the same context scope, so it runs off the IO
        // thread.
        getCoroutineScope(context).launch(Dispatchers.Main) {
            resultHandler(features)

        }

    }
}
