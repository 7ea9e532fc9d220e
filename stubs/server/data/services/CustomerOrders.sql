SELECT NO, Amount FROM Order_H WHERE Customer = :Customer ORDER BY NO
