package app.core.domain.order.web

/** What the mart order page keeps of the order while it is open (the page holds the order itself; nothing yet). */
class OrderHelper
