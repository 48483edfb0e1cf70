package app.picker

import app.topics.TopicsRequest

/**
 * Fetches the topics for the given request.
 */
suspend fun TopicsClient.show(
    request: TopicsRequest
) = coroutineUtils.fetchTopics(request)
